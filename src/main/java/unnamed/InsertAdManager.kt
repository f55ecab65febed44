/*
 * onClose runs on any dismissal, whether by the close button or otherwise.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Shows the interstitial ad (the ad SDK stand-in's interstitial is a plain dialog with a close button). */
object InsertAdManager {
    fun showInsertAd(activity: Activity, onClose: () -> Unit) {
        AlertDialog.Builder(activity).setMessage("广告").setPositiveButton("关闭", null)
            .setOnDismissListener { onClose() }.show()
    }
}
