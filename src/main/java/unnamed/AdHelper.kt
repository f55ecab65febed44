/*
 * Routes ad requests to the hosting AdBaseActivity, which loads banners and plays reward videos.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.startRewardVideo

/** Shows the banner ad in a dialog's container through the hosting screen. */
object AdHelper {
    /**
     * A host that is not an AdBaseActivity makes this do nothing.
     */
    fun showAd(activity: FragmentActivity, container: ViewGroup) {
        (activity as? AdBaseActivity<*, *>)?.loadAd(container)
    }

    /** Shows a full-screen (reward) ad, and [onComplete] once it has been watched. */
    fun AdBaseActivity<*, *>.showAd(onComplete: () -> Unit) {
        // As an extension, it can only be called on an AdBaseActivity.
        startRewardVideo(onRewardedVideoAdComplete = onComplete)
    }
}
