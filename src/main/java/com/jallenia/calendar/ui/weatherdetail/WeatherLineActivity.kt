/*
 * The fifteen-day trend screen; its body is only the city lines.
 */
package com.jallenia.calendar.ui.weatherdetail

class WeatherLineActivity : WeatherInfoActivity("15日天气趋势") {
    override fun info(): String = city()
}
