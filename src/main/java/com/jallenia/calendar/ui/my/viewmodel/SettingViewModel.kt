/*
 * Publishes a fixed settings list and ends the session. Logout clears UserInfoManager and emits
 * true, and account deletion reaches the same logout from its request's callback.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.my.adapter.SettingModel

/** The settings rows, logout, and account deletion; a finished logout is emitted on loginOutLiveData. */
class SettingViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _itemListLiveData = MutableLiveData<List<SettingModel>>()
    val itemListLiveData: LiveData<List<SettingModel>> = _itemListLiveData
    private val _loginOutLiveData = MutableLiveData<Boolean>()
    val loginOutLiveData: LiveData<Boolean> = _loginOutLiveData

    fun doGetItemList(context: Context) {
        // The list is built locally with no server call; setting value directly means this must be
        // called on the main thread.
        _itemListLiveData.value = listOf(
            SettingModel(0, "隐私政策"), SettingModel(1, "用户协议"), SettingModel(2, "意见反馈"), SettingModel(4, "联系客服")
        )
    }

    fun doLoginOut() {
        // The user is cleared before true is emitted, so observers reacting to it already see a
        // signed-out state.
        UserInfoManager.logout()
        _loginOutLiveData.value = true
    }

    /** Deletes the account on the server, then logs out. */
    fun cancelLogin() {
        request({ api.deleteAccount(HashMap()) }) { doLoginOut() }
    }
}
