package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.api

/** Saves the signed-in user's real name on the server; a saved name is emitted on resultLiveData. */
class RealNameViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _resultLiveData = MutableLiveData<String>()
    val resultLiveData: LiveData<String> = _resultLiveData

    fun doCommitContent(name: String) {
        request({ api.realName(hashMapOf("name" to name)) }) { _resultLiveData.value = name }
    }
}
