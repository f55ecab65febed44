package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.calendar.AdBaseActivity

/** Shows the banner ad in a dialog's container through the hosting screen. */
object AdHelper {
    fun showAd(activity: FragmentActivity, container: ViewGroup) {
        (activity as? AdBaseActivity<*, *>)?.loadAd(container)
    }
}
