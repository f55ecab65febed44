package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Saves the signed-in user's real name on the server; a saved name is emitted on resultLiveData. */
class RealNameViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _resultLiveData = MutableLiveData<String>()
    val resultLiveData: LiveData<String> = _resultLiveData

    fun doCommitContent(name: String) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { execute { api.realName(hashMapOf("name" to name)) } }) {
                is Result.Success -> _resultLiveData.value = name
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> ToastUtil.showShort("数据出现点问题")
            }
        }
    }
}
