/*
 * Holds the weather page's chosen city and its current weather for the whole process; both stay
 * null until set, and each setter replaces the earlier value.
 */
package unnamed

import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean

/** The city the weather page shows and its weather now. */
object WeatherCache {
    private var selectPlace: MyAddressBean.ItemAddressBean? = null
    private var realtimeData: WeatherHomeBean.RealtimeData? = null

    fun setSelectPlace(place: MyAddressBean.ItemAddressBean) {
        selectPlace = place
    }

    fun setRealtimeData(data: WeatherHomeBean.RealtimeData) {
        realtimeData = data
    }
}
