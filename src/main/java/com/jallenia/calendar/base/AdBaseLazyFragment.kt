/*
 * Runs lazyLoadData on the first onResume only, after the base class's own onResume, and lets a
 * page append a fixed text label to any container through renderAd.
 */
package com.jallenia.calendar.base

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jallenia.base.base.BaseViewModel

/** Base of the tab pages: an [AdBaseFragment] whose lazyLoadData runs the first time the page is shown. */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewBinding> : AdBaseFragment<VM, DB>() {
    /**
     * Set to true before lazyLoadData runs, so every later resume skips the load; a recreated
     * fragment starts false again.
     */
    private var loaded = false

    open fun lazyLoadData() {}

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    /** Shows a banner ad in [container] (the ad SDK stand-in's banner is a plain placeholder). */
    fun renderAd(container: ViewGroup) {
        container.addView(TextView(container.context).apply { text = "广告" })
    }
}
