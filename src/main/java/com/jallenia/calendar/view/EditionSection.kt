/*
 * Decides its visibility once, at inflation, from the tag that View's constructor has already
 * read. A missing or unknown tag hides it, and later flag changes do not update it.
 */
package com.jallenia.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.FeatureFlags

/** A part of a page that one app edition ships: shown only in the edition its tag names ("tools" or "gas"). */
class EditionSection(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val shipped = when (tag) {
            "tools" -> FeatureFlags.isToolsMode
            "gas" -> FeatureFlags.isGasMode
            else -> false
        }
        visibility = if (shipped) VISIBLE else GONE
    }
}
