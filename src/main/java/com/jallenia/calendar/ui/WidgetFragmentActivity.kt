/*
 * Shows a titled screen whose back arrow finishes it. startActivity in the companion is the way
 * in, and it packs the widget type into the intent.
 */
package com.jallenia.calendar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R

/** The desktop widget screen, in its plainest form: its title and a way back; "type" names the widget set. */
class WidgetFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        findViewById<TextView>(R.id.tvTitle).text = "桌面小组件"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
    }

    companion object {
        fun startActivity(context: Context, type: Int) {
            // Callers pass the widget set as an Int. It travels under the "type" key, which is the
            // key anything reading this intent must use.
            context.startActivity(Intent(context, WidgetFragmentActivity::class.java).putExtra("type", type))
        }
    }
}
