/*
 * Runs two one-off server calls in viewModelScope, so both are cancelled when the ViewModel is
 * cleared. Each result is checked for Result.Success, and any other result is dropped.
 */
package com.jallenia.calendar.ui.main

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.service.NotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel<BaseRepository<*>>() {
    /** Reloads the signed-in user (profile and member state) from the server. */
    fun refreshUserInfo() {
        viewModelScope.launch {
            // execute runs on the IO dispatcher. On success, the returned user replaces the stored
            // one through the same loginSuccess path that a login uses.
            val result = withContext(Dispatchers.IO) { execute { api.userInfo(HashMap()) } }
            if (result is Result.Success) UserInfoManager.loginSuccess(result.data)
        }
    }

    /** Loads the selected area's weather into the notification. */
    fun loadWeather(areaId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { execute { api.weather(hashMapOf("areaId" to areaId.toString())) } }
            // Only the realtime part of the answer reaches the notification.
            if (result is Result.Success) NotificationService.showWeather(result.data.weatherHomeBean.realtimeData)
        }
    }
}
