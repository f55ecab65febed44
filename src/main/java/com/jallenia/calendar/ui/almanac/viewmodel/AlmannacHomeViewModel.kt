/*
 * Asks the server for one day's history events. It publishes them through a read-only LiveData
 * that wraps a private mutable one.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.net.api

/** Loads the history of a month and day (1-based, unpadded) into mTodayInHistoryData. */
class AlmannacHomeViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _mTodayInHistoryData = MutableLiveData<List<TodayInHistoryBean>>()
    val mTodayInHistoryData: LiveData<List<TodayInHistoryBean>> = _mTodayInHistoryData

    fun todayInHistory(month: String, day: String) {
        // request comes from BaseViewModel. Each successful answer replaces the whole list rather
        // than appending to it.
        request({ api.todayInHistory(hashMapOf("month" to month, "day" to day)) }) { _mTodayInHistoryData.value = it }
    }
}
