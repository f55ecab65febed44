/*
 * The name lookups shift the index by one to read the lunar library's tables.
 */
package unnamed

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil

/** Chinese names of the lunar months and days, from the lunar library. */
object LunarData {
    init {
        // Runs once, on first use of LunarData, before any name is read from LunarUtil.
        I18n.init()
    }

    /** "正" for 0 … "腊" for 11. */
    fun monthName(index: Int): String = LunarUtil.MONTH[index + 1]

    /** "初一" for 0 … "三十" for 29; a solar month's 31st (30), which no lunar month has, is "三十一". */
    fun dayName(index: Int): String = LunarUtil.DAY.getOrElse(index + 1) { "三十一" }
}
