package com.jallenia.base.data.bean

import java.io.Serializable

/** The user's weather cities. */
class MyAddressBean {
    /** One city: its area, place and, for the city list, today's weather and whether it is pushed. */
    class ItemAddressBean : Serializable {
        var areaId: Int = 0
        var areaName: String = ""
        var lat: Double = 0.0
        var lon: Double = 0.0
        var defaultPush: Int = 0
        var minTemp: Int = 0
        var maxTemp: Int = 0
        var skycon: String = ""
        var isSelect: Boolean = false
    }
}
