/*
 * Binds each day's date, the morning sky text and icon, both temperatures and the air quality text
 * through WeatherIconHelper. It then moves the two temperature labels vertically by offset, within
 * a 24dp band each.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.R
import unnamed.DimenUtils
import unnamed.WeatherIconHelper

/**
 * The recent days side by side: date, sky, highest and lowest temperature (each set lower the
 * colder it is, between its bounds maxTop..minTop and maxBottom..minBottom) and air quality.
 */
class RecentWeatherLineAdapterV2(data: MutableList<WeatherHomeBean.DailyItem>) :
    BaseQuickAdapter<WeatherHomeBean.DailyItem, BaseViewHolder>(R.layout.item_recent_weather, data) {
    /**
     * The four bounds start at 0 and are public, so the owner sets them from the data before rows
     * bind; the top pair bounds highs and the bottom pair bounds lows.
     */
    var maxTop = 0
    var minTop = 0
    var maxBottom = 0
    var minBottom = 0

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.DailyItem) {
        holder.setText(R.id.tv_day_date, item.date)
        holder.setText(R.id.tv_day_weather, WeatherIconHelper.skyconNumText(item.morningSkyconNum))
        WeatherIconHelper.setSkyconIconByNum(holder.getView<ImageView>(R.id.iv_day_weather), item.morningSkyconNum)
        holder.setText(R.id.tv_day_max, "${item.maxTemperature}°")
        holder.setText(R.id.tv_day_min, "${item.minTemperature}°")
        holder.setText(R.id.tv_day_aqi, WeatherIconHelper.getAirQualityText(item.airQuality))
        holder.getView<View>(R.id.tv_day_max).translationY = offset(maxTop - item.maxTemperature, maxTop - minTop)
        holder.getView<View>(R.id.tv_day_min).translationY = offset(maxBottom - item.minTemperature, maxBottom - minBottom)
    }

    /**
     * Example: with maxTop 30 and minTop 20, a 25° high moves 24dp × 5 / 10 = 12dp down. A zero
     * range divides by 1.
     */
    private fun offset(degrees: Int, range: Int): Float = (DimenUtils.dpToPx(24) * degrees / range.coerceAtLeast(1)).toFloat()
}
