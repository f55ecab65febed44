/*
 * Sends the user to this app's system details page, found by its package name, where denied
 * permissions can be granted.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppUtil {
    /** Opens the system settings page of this app (where its permissions are granted). */
    fun toSelfSettingActivity(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
