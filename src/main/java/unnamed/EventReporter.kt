package unnamed

import com.jallenia.base.util.LogUtil

/** Records the app's usage events (to the log: there is no analytics service here). */
object EventReporter {
    fun report(event: String) {
        LogUtil.d("EventReporter", event)
    }
}
