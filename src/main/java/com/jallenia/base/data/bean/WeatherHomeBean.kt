/*
 * Models the weather page's main answer: realtime conditions with life indices, the daily items,
 * and sun and moon times. Every constructor parameter has a default, so Kotlin gives these classes
 * a no-argument constructor and Gson leaves a missing field at its default.
 */
package com.jallenia.base.data.bean

/**
 * The weather now and of the recent days (yesterday first, so index 1 is today), the bounds of
 * the days' highest (top) and lowest (bottom) temperatures, and today's sun and moon times
 * (epoch ms). Sky and air-quality codes: see unnamed.WeatherIconHelper.
 */
class WeatherHomeBean(
    val realtimeData: RealtimeData = RealtimeData(),
    val weatherDailyList: MutableList<DailyItem> = mutableListOf(),
    val maxTop: Int = 0,
    val minTop: Int = 0,
    val maxBottom: Int = 0,
    val minBottom: Int = 0,
    val sunrise: Long = 0,
    val sunset: Long = 0,
    val moonrise: Long = 0,
    val moonDown: Long = 0,
    val dayLen: String = "",
    val phaseName: String = ""
) {
    /**
     * aqiEnum, like DailyItem.airQuality, defaults to 1, not 0, when the field is absent.
     */
    class RealtimeData(
        val skycon: String = "",
        val temperature: String = "",
        val aqiEnum: Int = 1,
        val aqi: Int = 0,
        val windSpeed: Int = 0,
        val windDirection: String = "",
        val humidity: String = "",
        val alertShortTitle: String = "",
        val skyconDescription: String? = null,
        val lifeList: MutableList<LifeItem> = mutableListOf()
    )

    /**
     * Element 0 of weatherDailyList is yesterday, so today's high and low are
     * weatherDailyList[1].maxTemperature and minTemperature.
     */
    class DailyItem(
        val date: String = "",
        val minTemperature: Int = 0,
        val maxTemperature: Int = 0,
        val airQuality: Int = 1,
        val morningSkyconNum: Int = 0,
        val afternoonSkyconNum: Int = 0,
        val air: Int = 0
    )

    /** A life index, e.g. 穿衣 短袖; a web-page index opens no detail. */
    class LifeItem(
        val name: String = "",
        val brief: String? = null,
        val isWebPage: Boolean = false,
        var umengKey: String? = null
    )
}
