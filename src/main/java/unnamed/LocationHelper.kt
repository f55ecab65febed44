/*
 * Keeps position state in MMKV. startLocation stores each good fix as strings, lastLocation reads
 * it back unless the removed flag is set, and saveAreaId writes the key that AddressStore reads as
 * the chosen city.
 */
package unnamed

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.jallenia.base.util.MMKVUtil

/**
 * The device position and the chosen weather city: one-shot fixes through AMap, the last fix,
 * whether the user removed the located city, and the selected area id (0: the located city).
 */
object LocationHelper {
    /** Fixes the position once; a successful fix is kept as the last one. */
    fun startLocation(context: Context, callback: (AMapLocation) -> Unit) {
        // A new client per call; the listener tears it down after the first result, making each
        // call a single fix.
        val client = AMapLocationClient(context)
        client.setLocationListener { location ->
            client.stopLocation()
            client.onDestroy()
            // Error code 0 is AMap's success. Failed fixes keep the older stored position but
            // still reach callback.
            if (location.errorCode == 0) {
                MMKVUtil.encode("locationLat", location.latitude.toString())
                MMKVUtil.encode("locationLon", location.longitude.toString())
            }
            callback(location)
        }
        client.startLocation()
    }

    /** The last fix as (lat, lon), or null when there is none or the located city was removed. */
    fun lastLocation(): Pair<String, String>? {
        val lat = MMKVUtil.decodeString("locationLat")
        // A removed located city hides even a stored fix.
        if (lat.isEmpty() || MMKVUtil.decodeBool("locationRemoved")) return null
        return lat to MMKVUtil.decodeString("locationLon")
    }

    /** Chooses the weather city (read back as AddressStore.selectedAreaId). */
    fun saveAreaId(areaId: Int) {
        MMKVUtil.encode("selectAreaId", areaId)
    }

    /** Records whether the user removed the located city from the city list. */
    fun updateLocationState(removed: Boolean) {
        MMKVUtil.encode("locationRemoved", removed)
    }
}
