/*
 * Lists pay methods as icon and name, with selection kept by SingleSelectAdapter. The class is
 * open so the membership sheet's variant can reuse it, and callers read the chosen method's type
 * from selectedItem.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** A pay method: its icon, its name, and its type (0 Alipay, 1 WeChat). */
class VipPayModel(val iconRes: Int, val name: String, val type: Int)

/** The pay methods; one is selected at a time, the first by default. */
open class VipPayAdapter : SingleSelectAdapter<VipPayModel>(R.layout.item_vip_pay) {
    /** The selected method; before any is listed, one of no type, with which nothing is paid. */
    val selectedItem: VipPayModel
        get() = data.getOrNull(selectedPosition) ?: VipPayModel(0, "", -1)

    /**
     * Gives the same value as the property, for callers that use call syntax.
     */
    fun selectedItem(): VipPayModel = selectedItem

    fun setSelectedPosition(position: Int) = select(position)

    override fun bind(holder: BaseViewHolder, item: VipPayModel) {
        holder.setImageResource(R.id.ivIcon, item.iconRes)
            .setText(R.id.tvName, item.name)
    }
}
