package com.jallenia.base.extension

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}
