/*
 * Hosts the weather tab: a bar with the city name and broadcast icon over a child WeatherFragment
 * for the city AddressStore marks as selected. City changes arrive as EventBus events while the
 * view exists. Each one either refreshes at once or reloads the cities through EditCityViewModel,
 * whose mergeDataSuccess then triggers refreshWeather. The broadcast icon appears once
 * WeatherTotalDataEvent arrives and hides when no city is selected.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.city.activity.EditCityActivity
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AddressStore
import unnamed.CityChangeEvent
import unnamed.CityEventType
import unnamed.WeatherTotalDataEvent

/**
 * The weather tab: a bar with the selected city's name (or 添加城市 with none), which opens the
 * city screens, and the broadcast control, over the weather page of the selected city.
 */
class WeatherContainerFragment : Fragment(R.layout.fragment_weather_container) {
    private var weatherFragment: WeatherFragment? = null
    private val cities by viewModels<EditCityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering here and unregistering in onDestroyView limits events to the view's
        // lifetime, so handlers that call requireView always have a view. A recreated view then
        // registers again without a double registration.
        EventBus.getDefault().register(this)
        view.findViewById<View>(R.id.tvCity).setOnClickListener {
            startActivity(Intent(requireContext(), EditCityActivity::class.java))
        }
        // The icon itself is passed on for the page to toggle; with no page yet, the tap does
        // nothing.
        view.findViewById<View>(R.id.ivBroadcast).setOnClickListener { weatherFragment?.toggleAudio(it as ImageView) }
        // The cities reloaded for a fresh fix are stored: show the selected one.
        cities.mergeDataSuccess.observe(viewLifecycleOwner) { refreshWeather() }
        refreshWeather()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The city screens changed the cities: show the one now selected; a fresh fix (area 0) first
     * reloads the cities with it, deletions reload them with the last fix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChange(event: CityChangeEvent) {
        val fix = event.location
        // A new fix reloads the cities around its coordinates; the refresh follows from
        // mergeDataSuccess, not from here.
        if (event.areaId == 0 && fix != null) cities.getAddressList(fix.latitude.toString() to fix.longitude.toString())
        else if (event.type == CityEventType.DELETE) cities.getAddressList()
        else refreshWeather()
    }

    /** The page has its weather, so the broadcast has something to say. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherData(event: WeatherTotalDataEvent) {
        view?.findViewById<View>(R.id.ivBroadcast)?.visibility = View.VISIBLE
    }

    /** Whether the weather page is up, with its view model. */
    fun isViewModelInitialized(): Boolean = weatherFragment?.view != null

    /** Shows (or reloads) the selected city's weather; with none, only the bar stays. */
    fun refreshWeather() {
        val address = AddressStore.selectedAddress
        requireView().findViewById<TextView>(R.id.tvCity).text = address?.areaName ?: "添加城市"
        if (address == null) {
            // commitAllowingStateLoss lets this run after the state is saved instead of throwing,
            // at the risk that the change is lost on restore.
            weatherFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            weatherFragment = null
            requireView().findViewById<View>(R.id.ivBroadcast).visibility = View.GONE
            return
        }
        // An existing page is given the new address; a page is created and attached only when none
        // exists.
        weatherFragment?.setAddress(address) ?: WeatherFragment.newInstance(address).also {
            weatherFragment = it
            childFragmentManager.beginTransaction().replace(R.id.weatherContainer, it).commitAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance() = WeatherContainerFragment()
    }
}
