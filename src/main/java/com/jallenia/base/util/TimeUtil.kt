/*
 * Formats the current date in fixed patterns and parses dated text to epoch milliseconds; text
 * that does not fit the pattern makes parse throw ParseException.
 */
package com.jallenia.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * A new formatter is made on every call, and it reads the date in the device's time zone.
     */
    private fun now(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())

    /** Today, e.g. "2024-03-08". */
    fun getCurrDayString(): String = now("yyyy-MM-dd")

    /** This month, e.g. "03". */
    fun getMonthDayString(): String = now("MM")

    /** Today's day of the month, e.g. "08". */
    fun getSunString(): String = now("dd")

    /** The time (epoch ms) that [time], written in [pattern], names in the device's time zone. */
    fun string2Millis(time: String, pattern: String): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!.time
}
