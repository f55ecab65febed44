package unnamed

import com.jallenia.base.util.LogUtil

/** Analytics: the events are logged (no analytics service here). */
object EventTracker {
    fun trackEvent(key: String?) {
        LogUtil.d("EventTracker", key ?: "")
    }

    /** The event keys of the life indices, in their order on the weather page. */
    fun lifeIndexKeys(): List<String> = listOf(
        "life_dress", "life_uv", "life_cold", "life_car_wash", "life_sport", "life_fishing", "life_allergy", "life_news"
    )
}
