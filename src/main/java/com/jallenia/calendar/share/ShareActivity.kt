/*
 * Reads ShareUtils.bitmap once, in onCreate. A picture set after that is not shown until the
 * screen is created again, and a null bitmap leaves the image view empty.
 */
package com.jallenia.calendar.share

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R
import unnamed.ShareUtils

/** The share screen, in its plainest form: the captured picture. */
class ShareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        findViewById<TextView>(R.id.tvTitle).text = "分享"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivShareImage).setImageBitmap(ShareUtils.bitmap)
    }
}
