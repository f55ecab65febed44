/*
 * prepareView only sets VISIBLE and never hides.
 */
package unnamed

import android.view.View

object ViewUtils {
    /** Readies a title-bar button for use: shows it. */
    @JvmStatic
    fun prepareView(view: View) {
        view.visibility = View.VISIBLE
    }
}
