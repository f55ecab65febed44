/*
 * Turns weather codes into display text, icon and background colour, and air-quality levels into
 * names and icons. Two lookup tables map the string skycon and the numeric day code to a shared
 * Sky record. Any code missing from a table falls back to the cloudy Sky, so an unknown code still
 * gets text and icons. The public methods only read these tables, and several are second names for
 * the same lookup. The air-quality pair clamp the level into the six entries, so the text and the
 * icon always agree.
 */
package unnamed

import android.widget.ImageView
import com.jallenia.calendar.R

/**
 * Texts and icons of the sky condition and the air quality. The weather data gives:
 * - skycon: the current sky as a code, e.g. "CLEAR_DAY", "PARTLY_CLOUDY_NIGHT", "LIGHT_RAIN";
 * - morningSkyconNum/afternoonSkyconNum: a day's sky as a number, e.g. 0 晴, 1 多云, 7 小雨;
 * - airQuality/aqiEnum: the air-quality level, 1 优 … 6 严重污染.
 */
object WeatherIconHelper {
    /**
     * One sky condition: the text shown, the icon drawable and the colour resource for the top
     * background. Each rain, snow, fog or dust kind shares its icon and colour and differs only in
     * its text.
     */
    private class Sky(val text: String, val icon: Int, val background: Int)

    private val clear = Sky("晴", R.drawable.weather_icon_clear, R.color.weather_bg_clear)
    private val cloudy = Sky("多云", R.drawable.weather_icon_cloudy, R.color.weather_bg_cloudy)
    private val overcast = Sky("阴", R.drawable.weather_icon_overcast, R.color.weather_bg_overcast)

    private fun rain(text: String) = Sky(text, R.drawable.weather_icon_rain, R.color.weather_bg_rain)
    private fun snow(text: String) = Sky(text, R.drawable.weather_icon_snow, R.color.weather_bg_snow)
    private fun fog(text: String) = Sky(text, R.drawable.weather_icon_fog, R.color.weather_bg_fog)
    private fun dust(text: String) = Sky(text, R.drawable.weather_icon_dust, R.color.weather_bg_dust)

    /**
     * Keys are current-sky strings; day and night variants map to the same Sky, so CLEAR_NIGHT
     * shows 晴 with the clear icon and background.
     */
    private val skycons = mapOf(
        "CLEAR_DAY" to clear, "CLEAR_NIGHT" to clear,
        "PARTLY_CLOUDY_DAY" to cloudy, "PARTLY_CLOUDY_NIGHT" to cloudy, "CLOUDY" to overcast,
        "LIGHT_RAIN" to rain("小雨"), "MODERATE_RAIN" to rain("中雨"), "HEAVY_RAIN" to rain("大雨"),
        "STORM_RAIN" to rain("暴雨"), "LIGHT_SNOW" to snow("小雪"), "MODERATE_SNOW" to snow("中雪"),
        "HEAVY_SNOW" to snow("大雪"), "STORM_SNOW" to snow("暴雪"), "FOG" to fog("雾"),
        "LIGHT_HAZE" to fog("轻度雾霾"), "MODERATE_HAZE" to fog("中度雾霾"), "HEAVY_HAZE" to fog("重度雾霾"),
        "DUST" to dust("浮尘"), "SAND" to dust("沙尘"), "WIND" to dust("大风")
    )

    /**
     * Keys are day codes. Numbers absent here, such as 5 or 19, fall back to cloudy in skyOfNum.
     */
    private val skyconNums = mapOf(
        0 to clear, 1 to cloudy, 2 to overcast, 3 to rain("阵雨"), 4 to rain("雷阵雨"), 7 to rain("小雨"),
        8 to rain("中雨"), 9 to rain("大雨"), 10 to rain("暴雨"), 13 to snow("阵雪"), 14 to snow("小雪"),
        15 to snow("中雪"), 16 to snow("大雪"), 17 to snow("暴雪"), 18 to fog("雾"), 20 to dust("沙尘暴"),
        53 to fog("霾")
    )

    private val airQualities = listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val aqiIcons = listOf(
        R.drawable.weather_aqi_1, R.drawable.weather_aqi_2, R.drawable.weather_aqi_3,
        R.drawable.weather_aqi_4, R.drawable.weather_aqi_5, R.drawable.weather_aqi_6
    )

    private fun sky(skycon: String) = skycons[skycon] ?: cloudy
    private fun skyOfNum(num: Int) = skyconNums[num] ?: cloudy

    /** The page's top background and picture for the current sky. */
    fun setBgAnimation(bgTop: ImageView, bgTopImg: ImageView, skycon: String) {
        bgTop.setBackgroundResource(sky(skycon).background)
        bgTopImg.setImageResource(sky(skycon).icon)
    }

    fun getSkyconDesc(skycon: String): String = sky(skycon).text

    fun skyconText(skycon: String): String = getSkyconDesc(skycon)

    fun getSkyconName(num: Int): String = skyOfNum(num).text

    fun skyconNumText(num: Int): String = getSkyconName(num)

    fun setWeatherIcon(view: ImageView, skycon: String) {
        view.setImageResource(sky(skycon).icon)
    }

    fun setSkyconIcon(view: ImageView, skycon: String) = setWeatherIcon(view, skycon)

    fun setSkyconIconByNum(view: ImageView, num: Int) {
        view.setImageResource(skyOfNum(num).icon)
    }

    /**
     * Level 1 maps to index 0. Levels below 1 clamp to 优 and levels above 6 to 严重污染, so 0 gives 优
     * and 9 gives 严重污染.
     */
    fun getAirQualityText(level: Int): String = airQualities[(level - 1).coerceIn(0, 5)]

    /** The level's name followed by a space, ahead of the index: "良 65". */
    fun aqiText(level: Int): String = getAirQualityText(level) + " "

    /**
     * Uses the same clamping as the text, so level 7 gives weather_aqi_6, matching 严重污染.
     */
    fun aqiIcon(level: Int): Int = aqiIcons[(level - 1).coerceIn(0, 5)]
}
