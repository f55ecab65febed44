/*
 * The forty-day weather screen; its body is only the city lines from WeatherInfoActivity.
 */
package com.jallenia.calendar.ui.weatherdetail

class FortyWeatherActivity : WeatherInfoActivity("40日天气") {
    override fun info(): String = city()
}
