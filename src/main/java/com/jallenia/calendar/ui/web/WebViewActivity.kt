package com.jallenia.calendar.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** Shows the page named by the "url" extra. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<WebView>(R.id.webView).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
