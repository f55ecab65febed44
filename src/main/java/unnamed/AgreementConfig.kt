/*
 * The link is shown only while memberUrl is non-empty; it is read on each call.
 */
package unnamed

import com.jallenia.base.util.memberUrl

object AgreementConfig {
    /** The member agreement is linked when the settings name its page. */
    fun isEnabled(): Boolean = memberUrl.isNotEmpty()
}
