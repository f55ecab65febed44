/*
 * Carries the city screens' data; both classes are Serializable, so a list or a single city can go
 * in a Bundle or Intent extra. Every field has a default, so a field missing from the JSON stays
 * empty or zero.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/** The user's saved weather cities, in order, the city the last position fix lies in, and every area with weather (the cities one can add). */
class MyAddressBean(
    val list: ArrayList<ItemAddressBean> = ArrayList(),
    val position: ItemAddressBean? = null,
    val areas: ArrayList<ItemAddressBean> = ArrayList()
) : Serializable {
    /** One city with today's temperatures and sky; areaId 0 stands for no city. */
    class ItemAddressBean : Serializable {
        var areaId: Int = 0
        var areaName: String = ""
        var defaultPush: Int = 0
        var minTemp: Int = 0
        var maxTemp: Int = 0
        var skycon: String = ""
        var isSelect: Boolean = false
        var lat: Double = 0.0
        var lon: Double = 0.0
    }
}
