/*
 * Gives each weather-page section the layout type its adapter draws, by table lookup.
 */
package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One section of the weather page, by its position: 0 current weather, 1, 4 and 7 ad slots,
 * 2 the selected day's hours, 3 the recent days, 5 the forty-day trend, 6 life indices, 8 sun and
 * moon. The item type is the section's layout (see HomeWeatherAdapter).
 */
class HomeWeatherItemData : MultiItemEntity {
    var position: Int = 0

    /**
     * E.g. position 5 gives 4, while 1, 4 and 7 all give 1; a position outside 0..8 throws
     * ArrayIndexOutOfBoundsException.
     */
    override val itemType: Int
        get() = TYPES[position]

    private companion object {
        val TYPES = intArrayOf(0, 1, 2, 3, 1, 4, 5, 1, 6)
    }
}
