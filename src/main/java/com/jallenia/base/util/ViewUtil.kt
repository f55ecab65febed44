package com.jallenia.base.util

import android.view.View

object ViewUtil {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
