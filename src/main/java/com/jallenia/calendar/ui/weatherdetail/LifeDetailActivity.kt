/*
 * Shows the place with its code read as a string extra, then the index type and the temperature.
 */
package com.jallenia.calendar.ui.weatherdetail

class LifeDetailActivity : WeatherInfoActivity("生活指数") {
    override fun info(): String = place(intent.getStringExtra("areaName"), intent.getStringExtra("code")) +
        "\n指数 ${intent.getStringExtra("lifeIndexType")}\n当前温度 ${intent.getStringExtra("tem")}°"
}
