/*
 * Sets up the process-wide Koin container once at launch: the Android context that helpers fetch
 * from GlobalContext, the string settings, and the view-model module.
 */
package com.jallenia.calendar

import android.app.Application
import com.jallenia.calendar.ui.main.TabSwitchInsertAdViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Starts Koin with the app's settings (read through KoinPropertyUtils) and its modules. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // Keys must match the names KoinPropertyUtils reads, because a mistyped key reads as
            // "". Retrofit needs baseUrl to end with "/".
            properties(
                mapOf(
                    // The API server: the stand-in in stubs/server on this machine by default.
                    "baseUrl" to "http://127.0.0.1:8080/",
                    "policyUrl" to "file:///android_asset/policy.html",
                    "serviceUrl" to "file:///android_asset/service.html",
                    "memberUrl" to "file:///android_asset/member.html",
                    "autoRenewalUrl" to "file:///android_asset/auto_renewal.html",
                    "channel" to "001",
                    "serviceQQ" to "800000000",
                    "projectId" to "1",
                    "appClient" to "android",
                    "wxAppId" to "wx0000000000000000"
                )
            )
            // Koin's viewModel makes the instance through this lambda for each owner that asks for
            // one.
            modules(module { viewModel { TabSwitchInsertAdViewModel() } })
        }
    }
}
