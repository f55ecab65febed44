/*
 * Shows short toasts from the Koin-held application context; null or empty text shows nothing.
 */
package com.jallenia.base.util

import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext

object ToastUtil {
    fun showShort(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(GlobalContext.get().get<Context>(), msg, Toast.LENGTH_SHORT).show()
    }
}
