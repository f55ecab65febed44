/*
 * The list defaults to empty, so a missing field gives no hours rather than null.
 */
package com.jallenia.base.data.bean

/** The selected day's weather hour by hour. */
class WeatherDailyBeanV2(val futureWeatherList: ArrayList<ItemFutureWeatherV2> = arrayListOf()) {
    class ItemFutureWeatherV2(val time: String = "", val temperature: String = "", val skycon: String = "")
}
