package com.jallenia.calendar.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** The WeChat login screen, in its plainest form: its title and a way back. */
class WxLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        findViewById<TextView>(R.id.tvTitle).text = "微信登录"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
    }
}
