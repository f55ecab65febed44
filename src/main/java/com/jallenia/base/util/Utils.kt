/*
 * Returns the Application that Koin was started with.
 */
package com.jallenia.base.util

import android.app.Application
import org.koin.core.context.GlobalContext

object Utils {
    fun getApp(): Application = GlobalContext.get().get()
}
