/*
 * Opens smart_lot.db at schema version 1 and reads rows of smart_lot_record into
 * SmartLotRecordModel objects. Both public lookups go through query, which binds each argument as
 * its toString and reads columns by position.
 */
package com.jallenia.calendar.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordModel

/** The app's local database of saved lot draws: one row per draw in table smart_lot_record. */
class SmartLotRecordDb(context: Context) : SQLiteOpenHelper(context, "smart_lot.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created; AUTOINCREMENT keeps the ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE smart_lot_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, content TEXT NOT NULL, create_time INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** [limit] records from [offset] on, newest first. */
    fun queryPage(offset: Int, limit: Int): List<SmartLotRecordModel> =
        query("SELECT _id, title, content, create_time FROM smart_lot_record ORDER BY create_time DESC, _id DESC LIMIT ? OFFSET ?", limit, offset)

    /**
     * Returns null when no row has this id; _id is the primary key, so at most one row matches.
     */
    fun queryById(id: Long): SmartLotRecordModel? =
        query("SELECT _id, title, content, create_time FROM smart_lot_record WHERE _id = ?", id).firstOrNull()

    private fun query(sql: String, vararg args: Any): List<SmartLotRecordModel> =
        readableDatabase.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
            val list = ArrayList<SmartLotRecordModel>()
            // Columns are read by index, so every SELECT here must list _id, title, content and
            // create_time in that order.
            while (c.moveToNext()) list.add(SmartLotRecordModel(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)))
            list
        }
}
