package com.jallenia.base.extension

import android.graphics.Color

/** A colour written as "#RRGGBB" or "#AARRGGBB". */
fun getStringColor(color: String): Int = Color.parseColor(color)
