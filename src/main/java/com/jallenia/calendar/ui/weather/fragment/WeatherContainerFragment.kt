package com.jallenia.calendar.ui.weather.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.calendar.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AddressStore
import unnamed.CityChangeEvent

/** The weather tab: hosts the weather page of the selected city (nothing until a city is chosen). */
class WeatherContainerFragment : Fragment(R.layout.fragment_weather_container) {
    private var weatherFragment: WeatherFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        refreshWeather()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The city screens changed the cities: show the one now selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChange(event: CityChangeEvent) {
        refreshWeather()
    }

    /** Whether the weather page is up, with its view model. */
    fun isViewModelInitialized(): Boolean = weatherFragment?.view != null

    /** Shows (or reloads) the selected city's weather. */
    fun refreshWeather() {
        val address = AddressStore.selectedAddress ?: return
        weatherFragment?.setAddress(address) ?: WeatherFragment.newInstance(address).also {
            weatherFragment = it
            childFragmentManager.beginTransaction().replace(R.id.weatherContainer, it).commit()
        }
    }

    companion object {
        fun newInstance() = WeatherContainerFragment()
    }
}
