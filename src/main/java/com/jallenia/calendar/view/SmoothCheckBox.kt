/*
 * setChecked with animate also shrinks the box to 60% and grows it back over 300 ms, whether
 * checking or unchecking and even when the state is unchanged.
 */
package com.jallenia.calendar.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** A check box that can pop when checked from code. */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {
    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (animate) {
            scaleX = 0.6f
            scaleY = 0.6f
            animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }
    }
}
