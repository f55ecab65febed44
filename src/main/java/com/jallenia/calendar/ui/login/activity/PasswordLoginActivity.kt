/*
 * Shows the password login title and back arrow, and switches to SMS login.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** The password login screen, in its plainest form: its title, a way back and the way to SMS login. */
class PasswordLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_login)
        findViewById<TextView>(R.id.tvTitle).text = "密码登录"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // With CLEAR_TOP and SINGLE_TOP, an SMS login screen already in the task is reused and the
        // screens above it, this one included, are finished. No second copy is stacked.
        findViewById<View>(R.id.tvSmsLogin).setOnClickListener {
            // The same flags as SMS login's link to this screen
            startActivity(Intent(this, SmsLoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
