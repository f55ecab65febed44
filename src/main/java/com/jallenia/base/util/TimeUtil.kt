package com.jallenia.base.util

import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {
    /** The time (epoch ms) that [time], written in [pattern], names in the device's time zone. */
    fun string2Millis(time: String, pattern: String): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!.time
}
