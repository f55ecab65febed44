/*
 * Events go to LogUtil.d under the tag "EventReporter".
 */
package unnamed

import com.jallenia.base.util.LogUtil

/** Records the app's usage events (to the log: there is no analytics service here). */
object EventReporter {
    fun report(event: String) {
        LogUtil.d("EventReporter", event)
    }

    /**
     * A null event is logged as an empty string.
     */
    fun trackEvent(event: String?) {
        report(event ?: "")
    }

    /** The event keys of the life indices, in their order on the weather page. */
    fun lifeIndexKeys(): List<String> = listOf(
        "life_dress", "life_uv", "life_cold", "life_car_wash", "life_sport", "life_fishing", "life_allergy", "life_news"
    )
}
