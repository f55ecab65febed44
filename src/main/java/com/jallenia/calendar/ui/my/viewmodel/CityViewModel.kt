package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the child places of a region (an empty id gives the top level) into cityLiveData. */
class CityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _cityLiveData = MutableLiveData<List<Place>>()
    val cityLiveData: LiveData<List<Place>> = _cityLiveData

    fun doSelectCity(id: String) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { execute { api.selectCity(hashMapOf("id" to id)) } }) {
                is Result.Success -> _cityLiveData.value = result.data
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> ToastUtil.showShort("数据出现点问题")
            }
        }
    }
}
