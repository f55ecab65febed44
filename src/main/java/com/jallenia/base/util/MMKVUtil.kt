/*
 * Persists small values in one private SharedPreferences file. encode picks the typed putter by
 * the value's runtime type and saves with apply, which updates memory at once and writes to disk
 * in the background.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** Small persisted key-value store (the app's MMKV wrapper, kept in SharedPreferences here). */
object MMKVUtil {
    private val prefs: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun encode(key: String, value: Any?) {
        prefs.edit().apply {
            // null removes the key. Other types than Boolean, Int and Long are stored as text,
            // e.g. a Double 1.5 as "1.5", so read them with decodeString.
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun decodeString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
    /**
     * A key written with another type makes SharedPreferences' typed getters throw
     * ClassCastException.
     */
    fun decodeInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    fun decodeLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
    fun decodeBool(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun save(key: String, value: Any) = encode(key, value)

    fun get(key: String, default: String): String = decodeString(key, default)
}
