/*
 * Computes the lunar date once when built. Each property then reads the library's description for
 * that day.
 */
package unnamed

import com.nlf.calendar.Lunar
import java.util.Date

/** A day of the lunar calendar: the directions of its lucky gods ("正北", "东南", …). */
class LunarDay(date: Date) {
    private val lunar = Lunar.fromDate(date)

    val caiDirection: String get() = lunar.dayPositionCaiDesc
    val xiDirection: String get() = lunar.dayPositionXiDesc
    val fuDirection: String get() = lunar.dayPositionFuDesc
    val yangGuiDirection: String get() = lunar.dayPositionYangGuiDesc
    val yinGuiDirection: String get() = lunar.dayPositionYinGuiDesc
}
