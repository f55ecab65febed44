package unnamed

import com.jallenia.base.data.bean.WeatherHomeBean

/** Asks for today's weather to be read out (and kept). */
class WeatherAudioEvent(
    val realtime: WeatherHomeBean.RealtimeData,
    val daily: WeatherHomeBean.DailyItem,
    val shouldPlay: Boolean,
    val shouldSaveCache: Boolean
)
