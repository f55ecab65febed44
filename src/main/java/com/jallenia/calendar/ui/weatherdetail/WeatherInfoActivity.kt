/*
 * Base for the weather detail screens: each subclass passes its title through the constructor and
 * builds the body text in info. onCreate reads that text once, after the layout is set.
 */
package com.jallenia.calendar.ui.weatherdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** A weather detail screen in its plainest form: its title and what its intent carries. */
abstract class WeatherInfoActivity(private val screenTitle: String) : AppCompatActivity() {
    protected abstract fun info(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_info)
        findViewById<TextView>(R.id.tvTitle).text = screenTitle
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvInfo).text = info()
    }

    /** The place of the extras: "北京（110100）" and its coordinates. */
    protected fun place(name: String?, code: Any?): String =
        "$name（$code）\n经纬度 ${intent.getDoubleExtra("lat", 0.0)}, ${intent.getDoubleExtra("lon", 0.0)}"

    /**
     * The code is read as an int here, so it is 0 if absent or stored as another type; a missing
     * city prints as null.
     */
    protected fun city(): String = place(intent.getStringExtra("city"), intent.getIntExtra("code", 0))
}
