package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the history of a month and day (1-based, unpadded) into mTodayInHistoryData. */
class AlmannacHomeViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _mTodayInHistoryData = MutableLiveData<List<TodayInHistoryBean>>()
    val mTodayInHistoryData: LiveData<List<TodayInHistoryBean>> = _mTodayInHistoryData

    fun todayInHistory(month: String, day: String) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { execute { api.todayInHistory(hashMapOf("month" to month, "day" to day)) } }) {
                is Result.Success -> _mTodayInHistoryData.value = result.data
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> ToastUtil.showShort("数据出现点问题")
            }
        }
    }
}
