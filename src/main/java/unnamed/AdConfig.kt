/*
 * Read fresh from the ad SDK's cached config on every call.
 */
package unnamed

import com.hncj.android.ad.repository.localcache.AdConfigCache

object AdConfig {
    /** Ads run unless the ad config keeps the app in compliant (ad-free) mode. */
    fun isAdEnabled(): Boolean = !AdConfigCache.isCompliant()
}
