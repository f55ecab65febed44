/*
 * Wraps the SMS code call and the two logins. Both logins share one path, so success and failure
 * are handled the same way for each.
 */
package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LoginBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.UserInfoManager
import org.greenrobot.eventbus.EventBus
import unnamed.LoginSuccessEvent

/** SMS code and sign-in (SMS or WeChat); results arrive on codeResultLiveData and loginResultLiveData. */
class LoginViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _loginResultLiveData = MutableLiveData<Boolean>()
    val loginResultLiveData: LiveData<Boolean> = _loginResultLiveData
    private val _codeResultLiveData = MutableLiveData<Boolean>()
    val codeResultLiveData: LiveData<Boolean> = _codeResultLiveData

    /**
     * The failure callback posts false and the success callback posts true, both on
     * codeResultLiveData.
     */
    fun doSendCode(phone: String) =
        request({ api.sendSmsCode(hashMapOf("phone" to phone)) }, { _codeResultLiveData.value = false }) { _codeResultLiveData.value = true }

    fun doSmsLogin(phone: String, code: String) = login { api.smsLogin(hashMapOf("phone" to phone, "code" to code)) }

    fun loginByWeChat(code: String) = login { api.wechatLogin(hashMapOf("code" to code)) }

    /** Keeps the session a login call answers and tells the app the user signed in. */
    private fun login(call: suspend () -> BaseResponse<LoginBean>) =
        request(call, { _loginResultLiveData.value = false }) {
            // Order matters: the session is stored before LoginSuccessEvent goes out, so
            // subscribers reading UserInfoManager already see the new user. The result LiveData is
            // set last.
            UserInfoManager.loginSuccess(it)
            EventBus.getDefault().post(LoginSuccessEvent())
            _loginResultLiveData.value = true
        }
}
