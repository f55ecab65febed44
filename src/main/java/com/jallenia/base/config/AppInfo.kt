/*
 * Reads the build's channel and installed version name; the version comes from the package manager
 * through the Koin-held context, so Koin must be started first.
 */
package com.jallenia.base.config

import android.content.Context
import org.koin.core.context.GlobalContext

object AppInfo {
    /** One channel setting serves every reader (see KoinPropertyUtils). */
    val channel: String get() = com.jallenia.base.util.channel

    val version: String
        get() = GlobalContext.get().get<Context>().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
        }

    fun isHuaweiChannel(): Boolean = channel.equals("huawei", ignoreCase = true)
}
