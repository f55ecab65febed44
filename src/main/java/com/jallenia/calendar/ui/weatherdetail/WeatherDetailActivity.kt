/*
 * Shows the city, then the low and high temperatures, each 0 when its extra is absent.
 */
package com.jallenia.calendar.ui.weatherdetail

class WeatherDetailActivity : WeatherInfoActivity("今日天气") {
    override fun info(): String = city() +
        "\n最低 ${intent.getIntExtra("minTemperature", 0)}°C  最高 ${intent.getIntExtra("maxTemperature", 0)}°C"
}
