/*
 * Ad clicks go out as the "ad_click" event through EventReporter.
 */
package unnamed

object AdTracker {
    fun onAdClick() = EventReporter.report("ad_click")
}
