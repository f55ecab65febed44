/*
 * Opens the page from the url extra inside a WebView, with start as the way to launch it. The
 * bar's title follows the page's title as the page reports it.
 */
package com.jallenia.calendar.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** Shows the page named by the "url" extra, under the page's title. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        findViewById<WebView>(R.id.webView).apply {
            // With a WebViewClient set, links load inside this view instead of being handed to
            // another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    // A null title clears the bar.
                    tvTitle.text = title
                }
            }
            // A missing extra loads an empty address.
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
