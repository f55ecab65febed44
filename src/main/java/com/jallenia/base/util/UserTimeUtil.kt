/*
 * Records when the app was first launched.
 */
package com.jallenia.base.util

/** When the app was first started on this device. */
object UserTimeUtil {
    /** Records the first start's time; later starts keep it. */
    fun setInstallTime() {
        // 0 means nothing is recorded yet, so only the first call writes a time.
        if (MMKVUtil.decodeLong("installTime") == 0L) MMKVUtil.encode("installTime", System.currentTimeMillis())
    }
}
