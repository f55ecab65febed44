package unnamed

import com.jallenia.base.data.bean.HomeWeatherTotalData

/** Posted when a city's weather has arrived. */
class WeatherTotalDataEvent(val data: HomeWeatherTotalData)
