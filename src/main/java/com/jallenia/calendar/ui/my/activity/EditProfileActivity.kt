/*
 * Shows the profile title and back arrow, and writes into tvCity the name of a city chosen on
 * another screen.
 */
package com.jallenia.calendar.ui.my.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The profile screen, in its plainest form: its title, a way back and the city chosen for it. */
class EditProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        findViewById<TextView>(R.id.tvTitle).text = "编辑资料"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // Registered here and unregistered in onDestroy, so ChooseCityEvent arrives for as long as
        // the screen exists, even when it is not in front. ThreadMode.MAIN lets the handler touch
        // the view.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseCity(event: ChooseCityEvent) {
        findViewById<TextView>(R.id.tvCity).text = event.place.name
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
