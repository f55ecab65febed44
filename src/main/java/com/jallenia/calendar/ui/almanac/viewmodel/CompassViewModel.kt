/*
 * Posts a LunarDay for the requested day to mSelectLunar.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import java.util.Date
import java.util.GregorianCalendar
import unnamed.LunarDay

/** The lunar day whose lucky directions the compass shows. */
class CompassViewModel : BaseViewModel<BaseRepository<*>>() {
    val mSelectLunar = MutableLiveData<LunarDay>()

    /** [id] is the day as yyyyMMdd; -1 (no extras) or 0 (no "id" extra) means today. */
    fun getLunarById(id: Int) {
        // The last two digits of the id are the day and the two before them are the month. The
        // month is reduced by one because GregorianCalendar months start at 0, and the remaining
        // leading digits are the year.
        mSelectLunar.value = LunarDay(if (id > 0) GregorianCalendar(id / 10000, id / 100 % 100 - 1, id % 100).time else Date())
    }
}
