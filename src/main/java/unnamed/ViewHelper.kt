/*
 * Sets a status-bar spacer's height from ImmersionBar and gives a view an endless pulse.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object ViewHelper {
    /** Gives the placeholder view the status bar's height. */
    fun adaptStatusBar(view: View) {
        // The view must already have layout params; assigning them back makes the new height take
        // effect.
        view.layoutParams = view.layoutParams.apply { height = ImmersionBar.getStatusBarHeight(view.context) }
    }

    /** Lets the button pulse, to draw the eye. */
    fun animateButton(view: View) {
        // Scales from 1 to 1.08 over 600 ms and back again, repeating without end. The animator is
        // not returned to the caller.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f)
        ).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }.start()
    }
}
