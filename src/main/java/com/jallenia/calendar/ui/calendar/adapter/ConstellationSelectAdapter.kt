/*
 * Lists the zodiac names in a picker and marks one row through the row view's selected state.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** The zodiac picker's signs; the one at [currentPosition] is shown selected. */
class ConstellationSelectAdapter(layoutResId: Int, private val currentPosition: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
        // getItemPosition finds the index by value, so two equal names would both get the first
        // one's position.
        holder.itemView.isSelected = getItemPosition(item) == currentPosition
    }
}
