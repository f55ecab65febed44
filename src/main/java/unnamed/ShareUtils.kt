/*
 * capture needs a laid-out view: a zero width or height makes createBitmap throw. Each capture
 * replaces the last.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Snapshots of a screen's share area, for the share screen. */
class ShareUtils {
    companion object {
        /** The last capture. */
        var bitmap: Bitmap? = null
            private set

        fun capture(view: View) {
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
    }
}
