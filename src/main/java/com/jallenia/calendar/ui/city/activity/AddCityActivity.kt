package com.jallenia.calendar.ui.city.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** The add-city screen, in its plainest form: its title and a way back. */
class AddCityActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        findViewById<TextView>(R.id.tvTitle).text = "添加城市"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
    }
}
