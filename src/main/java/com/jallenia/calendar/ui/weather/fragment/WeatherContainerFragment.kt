package com.jallenia.calendar.ui.weather.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.calendar.R
import unnamed.AddressStore

/** The weather tab: hosts the weather page of the selected city (nothing until a city is chosen). */
class WeatherContainerFragment : Fragment(R.layout.fragment_weather_container) {
    private var weatherFragment: WeatherFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val address = AddressStore.selectedAddress ?: return
        weatherFragment = WeatherFragment.newInstance(address).also {
            childFragmentManager.beginTransaction().replace(R.id.weatherContainer, it).commit()
        }
    }

    /** Whether the weather page is up, with its view model. */
    fun isViewModelInitialized(): Boolean = weatherFragment?.view != null

    /** Reloads the selected city's weather. */
    fun refreshWeather() {
        AddressStore.selectedAddress?.let { weatherFragment?.setAddress(it) }
    }

    companion object {
        fun newInstance() = WeatherContainerFragment()
    }
}
