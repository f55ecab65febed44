/*
 * One shared instance comes through getInstance. The check reads Koin's "exitOnRefuse" on every
 * call, so an unset property means false.
 */
package unnamed

import org.koin.core.context.GlobalContext

/** The privacy consent mode; with the "exitOnRefuse" setting "true", refusing the agreement always leaves the app. */
class PrivacyModeManager private constructor() {
    fun isExitOnRefuse(): Boolean = GlobalContext.get().getProperty("exitOnRefuse", "") == "true"

    companion object {
        private val instance = PrivacyModeManager()

        @JvmStatic
        fun getInstance(): PrivacyModeManager = instance
    }
}
