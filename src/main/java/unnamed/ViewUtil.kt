/*
 * Static for Java callers; start is left or right by layout direction, and 0 clears the other
 * sides.
 */
package unnamed

import android.widget.TextView
import androidx.annotation.DrawableRes

object ViewUtil {
    /** Puts the drawable at the start of the text. */
    @JvmStatic
    fun setDrawableRes(view: TextView, @DrawableRes res: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
    }
}
