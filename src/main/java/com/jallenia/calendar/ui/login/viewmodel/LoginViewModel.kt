package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LoginBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.LoginSuccessEvent

/** SMS code and sign-in (SMS or WeChat); results arrive on codeResultLiveData and loginResultLiveData. */
class LoginViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _loginResultLiveData = MutableLiveData<Boolean>()
    val loginResultLiveData: LiveData<Boolean> = _loginResultLiveData
    private val _codeResultLiveData = MutableLiveData<Boolean>()
    val codeResultLiveData: LiveData<Boolean> = _codeResultLiveData

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { execute { api.sendSmsCode(hashMapOf("phone" to phone)) } }
            toastFailure(result)
            _codeResultLiveData.value = result is Result.Success
        }
    }

    fun doSmsLogin(phone: String, code: String) = login { api.smsLogin(hashMapOf("phone" to phone, "code" to code)) }

    fun loginByWeChat(code: String) = login { api.wechatLogin(hashMapOf("code" to code)) }

    /** Keeps the session a login call answers and tells the app the user signed in. */
    private fun login(call: suspend () -> BaseResponse<LoginBean>) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { execute(call) }
            toastFailure(result)
            if (result is Result.Success) {
                UserInfoManager.loginSuccess(result.data)
                EventBus.getDefault().post(LoginSuccessEvent())
            }
            _loginResultLiveData.value = result is Result.Success
        }
    }

    private fun toastFailure(result: Result<*>) {
        when (result) {
            is Result.Failure -> ToastUtil.showShort(result.errorMsg)
            is Result.Error -> ToastUtil.showShort("数据出现点问题")
            is Result.Success -> {}
        }
    }
}
