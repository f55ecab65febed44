/*
 * JvmName lets Java call this as ClickUtil.onClick(view, action).
 */
@file:JvmName("ClickUtil")

package unnamed

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
