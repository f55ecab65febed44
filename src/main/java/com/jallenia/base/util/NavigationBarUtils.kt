/*
 * Reads the navigation bar's height through ImmersionBar, giving 0 when the device shows no bar.
 */
package com.jallenia.base.util

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object NavigationBarUtils {
    /** The navigation bar's height while the screen shows one, else 0. */
    fun getCurrentNavigationBarHeight(activity: Activity): Int =
        if (ImmersionBar.hasNavigationBar(activity)) ImmersionBar.getNavigationBarHeight(activity) else 0
}
