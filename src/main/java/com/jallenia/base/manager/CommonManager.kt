/*
 * Keeps one app-wide date formatter instead of building one per use.
 */
package com.jallenia.base.manager

import java.text.SimpleDateFormat
import java.util.Locale

object CommonManager {
    /** A day, as the membership end date is shown. */
    val SIMPLE_DATE_FORMAT_2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
