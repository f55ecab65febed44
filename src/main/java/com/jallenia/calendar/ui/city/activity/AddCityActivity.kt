/*
 * Builds the list of areas to add from AddressStore.areas, minus those the caller already saved
 * and passed in "listBean". A tap asks EditCityViewModel to add the area. Once its reload reports
 * success, the area becomes the selected one, a refresh event goes out on EventBus and the screen
 * closes.
 */
package com.jallenia.calendar.ui.city.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.AddressStore
import unnamed.CityChangeEvent
import unnamed.CityEventType
import unnamed.LocationHelper

/**
 * The add-city screen, in its plainest form: the areas with weather not yet saved ("listBean");
 * a tap adds the area, selects it as EditCityActivity selects a city, and closes (back to a reloaded
 * editor when it came from one, "isEditCity").
 */
class AddCityActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_city)
        findViewById<TextView>(R.id.tvTitle).text = "添加城市"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val viewModel = ViewModelProvider(this)[EditCityViewModel::class.java]
        // Only area ids are compared. areas keeps the order of AddressStore.areas, so a list
        // position maps straight to its entry.
        val saved = (intent.getSerializableExtra("listBean") as List<ItemAddressBean>).map { it.areaId }
        val areas = AddressStore.areas.filter { it.areaId !in saved }
        val list = findViewById<ListView>(R.id.lvAreas)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, areas.map { it.areaName })
        list.setOnItemClickListener { _, _, position, _ ->
            val areaId = areas[position].areaId
            // The observer is registered before addPlace runs, so it catches the mergeDataSuccess
            // that getAddressList sets after the add succeeds.
            viewModel.mergeDataSuccess.observe(this) {
                LocationHelper.saveAreaId(areaId)
                // The event names no city. It carries only the REFRESH type, with null and 0 in
                // its other fields.
                EventBus.getDefault().post(CityChangeEvent(null, 0, CityEventType.REFRESH, null))
                // Opened from the editor: a new editor replaces it (CLEAR_TOP), so it lists the added city.
                if (intent.getBooleanExtra("isEditCity", false)) {
                    startActivity(Intent(this, EditCityActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
                finish()
            }
            viewModel.addPlace(areaId)
        }
    }
}
