/*
 * Checks and opens the device's location switch. The check uses the application context from Koin,
 * so it needs no activity.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import org.koin.core.context.GlobalContext

object LocationUtil {
    /** Whether the device's location services are switched on. */
    fun isLocationEnabled(): Boolean {
        val context = GlobalContext.get().get<Context>()
        // LocationManagerCompat also covers older Android versions that lack
        // LocationManager.isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }

    /** Opens the system's location switch. */
    fun openGpsSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
