/*
 * Binds each server group into one item_my card: the group title, a 更多工具 link that reports the
 * whole group, and one row per entry that reports that entry. Both reports go through the
 * MyItemListener given at construction.
 */
package com.jallenia.calendar.ui.my.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R
import unnamed.MyItemListener

/** The "my" page's groups: a title, 更多工具, and one row per entry. */
class MyAdapter(private val listener: MyItemListener) : BaseQuickAdapter<MyItemListModel, BaseViewHolder>(R.layout.item_my) {
    override fun convert(holder: BaseViewHolder, item: MyItemListModel) {
        holder.setText(R.id.tvGroupTitle, item.title)
        holder.getView<TextView>(R.id.tvMoreTools).setOnClickListener { listener.onMoreToolsClick(item) }
        val entries = holder.getView<LinearLayout>(R.id.llEntries)
        // Recycled holders still hold the previous group's rows, so they are cleared before this
        // group's entries are added.
        entries.removeAllViews()
        for (entry in item.items) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_my_entry, entries, false) as TextView
            row.text = entry.name
            row.setOnClickListener { listener.onItemClick(entry) }
            entries.addView(row)
        }
    }
}
