/*
 * Carries one flag; isAdShown just returns isOpen.
 */
package unnamed

/** Posted when ads are switched on or off (e.g. membership changed). */
class AdSwitchEvent(val isOpen: Boolean) {
    fun isAdShown(): Boolean = isOpen
}
