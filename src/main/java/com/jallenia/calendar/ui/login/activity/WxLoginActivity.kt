/*
 * Starts a WeChat sign-in with the code from WechatSdk.authCode and closes itself once the login
 * result is true.
 */
package com.jallenia.calendar.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import unnamed.WechatSdk

/**
 * The WeChat login screen, in its plainest form: its title, a way back and 微信登录, which signs in
 * with the WeChat sign-in stand-in's code and closes once signed in (LoginSuccessEvent tells the
 * screen that opened it).
 */
class WxLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_login)
        findViewById<TextView>(R.id.tvTitle).text = "微信登录"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // Only a true result finishes the screen. A failed login posts false, so the screen stays
        // open for another try.
        viewModel.loginResultLiveData.observe(this) { if (it) finish() }
        // authCode is called on each tap, and every tap starts a new login request.
        findViewById<View>(R.id.tvWxLogin).setOnClickListener { viewModel.loginByWeChat(WechatSdk.authCode()) }
    }
}
