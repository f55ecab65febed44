/*
 * Adds blank spacing between RecyclerView items. A decoration holds a gap size and a mode, and
 * getItemOffsets applies them to each item's offsets; divider builds and attaches one in a single
 * call.
 */
package com.jallenia.base.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import unnamed.DimenUtils

/** Where gaps go: VERTICAL between the items of a horizontal row, GRID between rows and columns. */
enum class DividerOrientation { VERTICAL, GRID }

/** Blank gaps between a list's items. */
class DefaultDecoration : RecyclerView.ItemDecoration() {
    /**
     * Stays zero until setDivider is called, so an unset decoration adds no gap.
     */
    private var size = 0
    private var orientation = DividerOrientation.VERTICAL

    /** The gap, in dp when [dp], else in px. */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) DimenUtils.dp(width) else width
    }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (orientation) {
            // Only the left edge gets the gap, so with a size of 8 px, items 0, 1 and 2 get left
            // offsets 0, 8 and 8.
            DividerOrientation.VERTICAL -> if (position > 0) outRect.left = size
            // A layout manager that is not a GridLayoutManager counts as one span.
            DividerOrientation.GRID -> GridSpacingItemDecoration((parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1, size, false)
                .getItemOffsets(outRect, view, parent, state)
        }
    }
}

/** Adds a [DefaultDecoration] set up by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit) {
    addItemDecoration(DefaultDecoration().apply(block))
}
