/*
 * Each hour row draws its time, icon and temperature, then drops the temperature label within a
 * 40dp band. The bounds start at 29 and 1 until the owner sets them.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.R
import unnamed.DimenUtils
import unnamed.WeatherIconHelper

/**
 * The selected day's hours in a line: time, sky and temperature, the temperature set lower the
 * colder the hour, between the bounds given with setMaxTemp/setMinTemp. isHome: shown on the
 * weather home page (the only place it is).
 */
class HomeWeatherLineAdapter(data: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>, isHome: Boolean) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(R.layout.item_home_weather_line, data) {
    private var maxTemp = 29
    private var minTemp = 1

    fun setMaxTemp(temp: Int) {
        maxTemp = temp
    }

    fun setMinTemp(temp: Int) {
        minTemp = temp
    }

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        holder.setText(R.id.tv_hour_time, item.time)
        holder.setText(R.id.tv_hour_temperature, "${item.temperature}°")
        WeatherIconHelper.setWeatherIcon(holder.getView<ImageView>(R.id.iv_hour_weather), item.skycon)
        // A temperature that does not parse counts as the minimum, so its label sits at the bottom
        // of the band.
        val temp = item.temperature.toIntOrNull() ?: minTemp
        // Example: with bounds 29 and 1 and an hour at 15°, the offset is 40dp × 14 / 28, half the
        // band. Equal bounds divide by 1, and a temperature outside the bounds lands outside the
        // band.
        val offset = DimenUtils.dpToPx(40) * (maxTemp - temp) / (maxTemp - minTemp).coerceAtLeast(1)
        holder.getView<View>(R.id.tv_hour_temperature).translationY = offset.toFloat()
    }
}
