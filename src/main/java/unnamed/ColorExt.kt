package unnamed

import android.graphics.Color

/** Colour helpers. */
object ColorExt {
    /** The colour written as "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)
}
