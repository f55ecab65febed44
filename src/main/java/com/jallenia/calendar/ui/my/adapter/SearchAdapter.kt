/*
 * Puts each keyword string into tvKeyword exactly as given; the adapter sets no click listener and
 * keeps nothing beyond its list.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** The search screen's keyword chips: one per string. */
class SearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvKeyword, item)
    }
}
