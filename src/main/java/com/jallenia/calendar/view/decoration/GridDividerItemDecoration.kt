/*
 * Gives every cell of a StaggeredGridLayoutManager list its offsets; any other layout manager gets
 * none. Each cell's left plus right always equals one share, so every column loses the same width.
 */
package com.jallenia.calendar.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps in a grid: [horizontalSpacing] between columns, [verticalSpacing] between rows and
 * [edgeSpacing] along the grid's outer edges; every column keeps the same width.
 */
class GridDividerItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val spans = manager.spanCount
        val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        // e.g. 3 spans, edge 12, gap 6: share is 12, columns 0, 1, 2 get left 12, 6, 0 and right
        // 0, 6, 12, so neighbouring right plus left pairs make 6.
        val share = (2 * edgeSpacing + (spans - 1) * horizontalSpacing) / spans
        outRect.left = edgeSpacing + column * (horizontalSpacing - share)
        outRect.right = share - outRect.left
        // Only the first spans adapter positions take the edge on top, and no cell gets a bottom
        // offset.
        outRect.top = if (parent.getChildAdapterPosition(view) < spans) edgeSpacing else verticalSpacing
    }
}
