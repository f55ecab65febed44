/*
 * Closing the shared loading dialog through LoadingUtils is all release does.
 */
package unnamed

import com.jallenia.base.util.LoadingUtils

/** Lets go of what the app holds across screens when the main screen goes away. */
object AppCleaner {
    fun release() {
        LoadingUtils.closeDialog()
    }
}
