/*
 * Start is left in left-to-right layouts and right otherwise; 0 leaves the other sides empty.
 */
package unnamed

import android.widget.TextView

object ViewDrawableUtil {
    /** Puts the drawable at the start of the text. */
    fun setDrawable(textView: TextView, res: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
    }
}
