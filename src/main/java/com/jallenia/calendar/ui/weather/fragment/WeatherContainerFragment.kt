package com.jallenia.calendar.ui.weather.fragment

import androidx.fragment.app.Fragment
import com.jallenia.calendar.R

/** The weather tab: hosts the weather page of the selected city. */
class WeatherContainerFragment : Fragment(R.layout.fragment_weather_container) {
    fun isViewModelInitialized(): Boolean = false

    fun refreshWeather() {
    }

    companion object {
        fun newInstance() = WeatherContainerFragment()
    }
}
