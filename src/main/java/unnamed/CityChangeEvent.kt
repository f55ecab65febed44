package unnamed

import com.amap.api.location.AMapLocation

/** Posted by the city screens: the city to show (a fresh fix in [location] for area 0), or the deleted area ids. */
class CityChangeEvent(
    val location: AMapLocation?,
    val areaId: Int,
    val type: CityEventType,
    val deletedIds: ArrayList<Int>?
)
