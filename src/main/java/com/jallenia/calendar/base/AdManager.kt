/*
 * Extensions on AdBaseActivity: showInterstitialAd calls onClose at once on the caller's thread,
 * and showBannerAd passes the container to the activity's loadAd.
 */
package com.jallenia.calendar.base

import android.widget.LinearLayout
import com.jallenia.calendar.AdBaseActivity

/** The ads of a screen. The ad SDK can't be had here: no ad shows, so an interstitial closes at once. */
object AdManager {
    fun AdBaseActivity<*, *>.showInterstitialAd(onClose: () -> Unit) {
        onClose()
    }

    fun AdBaseActivity<*, *>.showBannerAd(container: LinearLayout) {
        loadAd(container)
    }
}
