/*
 * Keeps one selected index for its subclasses, which only fill rows through bind; the matching row
 * is marked through its view's selected state.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list with one selected row: the first of each new list until another is selected. */
abstract class SingleSelectAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    protected var selectedPosition = 0
        private set

    fun select(position: Int) {
        selectedPosition = position
        // Both the old and the new selected row must redraw, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun setList(list: Collection<T>?) {
        selectedPosition = 0
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        bind(holder, item)
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }

    /** Fills one row. */
    protected abstract fun bind(holder: BaseViewHolder, item: T)
}
