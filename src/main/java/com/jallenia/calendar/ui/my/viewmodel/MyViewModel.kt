/*
 * Loads the my page's data in three independent calls, each published on its own LiveData. The
 * entry groups come through the base request helper, while the profile and member state come
 * through execute on the IO dispatcher. A profile or member read that does not succeed publishes
 * nothing.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The "my" page: the signed-in user's profile and member state, and the entry list. */
class MyViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _profileLiveDate = MutableLiveData<UserProfileModel>()
    val profileLiveDate: LiveData<UserProfileModel> = _profileLiveDate
    private val _itemListLiveDate = MutableLiveData<List<MyItemListModel>>()
    val itemListLiveDate: LiveData<List<MyItemListModel>> = _itemListLiveDate
    private val _isVipLiveData = MutableLiveData<Boolean>()
    val isVipLiveData: LiveData<Boolean> = _isVipLiveData

    fun doGetItemList() {
        request({ api.myItemList(HashMap()) }) { _itemListLiveDate.value = it }
    }

    fun doGetUserProfile() {
        viewModelScope.launch {
            // execute runs off the main thread; withContext returns here on the main dispatcher,
            // where LiveData's value may be set.
            val result = withContext(Dispatchers.IO) { execute { api.userInfo(HashMap()) } }
            // A missing nickname or avatar becomes an empty string, so the header never receives
            // null.
            if (result is Result.Success) _profileLiveDate.value = UserProfileModel(result.data.nickname ?: "", result.data.avatar ?: "")
        }
    }

    /** Reads the member state with the membership offers. */
    fun doGetComboList() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { execute { api.doCalendarMemberInfo(HashMap()) } }
            if (result is Result.Success) {
                // The shared member info is stored before the flag is emitted, so observers that
                // read UserInfoManager already see it; only isMember 1 counts as a member.
                UserInfoManager.updateMemberInfo(result.data)
                _isVipLiveData.value = result.data.isMember == 1
            }
        }
    }
}
