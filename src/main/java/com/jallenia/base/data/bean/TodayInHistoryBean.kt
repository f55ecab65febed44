package com.jallenia.base.data.bean

/** One event of the history of a month and day: the year it happened and what happened. */
class TodayInHistoryBean(val year: String, val title: String)
