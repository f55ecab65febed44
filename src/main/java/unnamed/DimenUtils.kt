/*
 * Uses the system display metrics.
 */
package unnamed

import android.content.res.Resources

/** dp and sp to pixels, by the screen's density (the app's one size helper). */
object DimenUtils {
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp(dp)

    @JvmStatic
    fun sp(sp: Int): Float = sp * Resources.getSystem().displayMetrics.scaledDensity
}
