/*
 * createTime is epoch milliseconds. It is formatted in the device's time zone every time
 * createTimeText is read.
 */
package com.jallenia.calendar.ui.calendar.adapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A saved lot draw; [dbInsertId] is its row id in the local database. */
data class SmartLotRecordModel(val dbInsertId: Long, val title: String, val content: String, val createTime: Long) {
    val createTimeText: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(createTime))
}
