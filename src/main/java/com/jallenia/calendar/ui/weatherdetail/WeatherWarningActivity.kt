/*
 * The weather warning screen; its body is only the city lines.
 */
package com.jallenia.calendar.ui.weatherdetail

class WeatherWarningActivity : WeatherInfoActivity("天气预警") {
    override fun info(): String = city()
}
