package com.jallenia.base.data.bean

/** The weather page of one city as the server answers it, with the city it is for. */
class HomeWeatherTotalData(
    val weatherHomeBean: WeatherHomeBean = WeatherHomeBean(),
    val selectDayData: WeatherDailyBeanV2? = null,
    val fortyDayTrendBean: FortyDayTrendBean? = null,
    var selectPlace: MyAddressBean.ItemAddressBean? = null
) {
    /** The next forty days: days getting colder and warmer, their average temperature, rainy days. */
    class FortyDayTrendBean(
        val dropTempDay: Int = 0,
        val upTempDay: Int = 0,
        val avgTemp: Int = 0,
        val rainDay: Int = 0
    )
}
