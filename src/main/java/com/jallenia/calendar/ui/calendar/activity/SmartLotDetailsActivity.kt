/*
 * Shows one saved lot draw, read from the local database by its row id.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.data.db.SmartLotRecordDb

/** A saved lot draw, the one named by the "DBInsertId" extra. */
class SmartLotDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_lot_details)
        findViewById<TextView>(R.id.tvTitle).text = "签文详情"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // use closes the database after the single query. With no "DBInsertId" extra the id is -1.
        // When no row comes back, the let block is skipped and the layout keeps its own texts.
        SmartLotRecordDb(this).use { it.queryById(intent.getLongExtra("DBInsertId", -1)) }?.let {
            findViewById<TextView>(R.id.tvLotTitle).text = it.title
            findViewById<TextView>(R.id.tvLotTime).text = it.createTimeText
            findViewById<TextView>(R.id.tvLotContent).text = it.content
        }
    }
}
