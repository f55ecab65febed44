/*
 * Holds the membership combos on the purchase screens and the choice among them, with selection
 * kept by SingleSelectAdapter. Each row shows the tag (hidden when empty), description, value and
 * a lock mark. The screen reads the chosen combo through selectedItem and refreshes with
 * updateData, which keeps the choice by combo type.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.calendar.R

/**
 * One membership combo as the purchase screens show it; [data2] is the server's package. A combo
 * with [isVideoUnlock] is bought only after a reward video; [memberExceedTime] is when the
 * user's membership ends, if a member.
 */
class VipComboModel(
    val desc: String,
    val value: String,
    val type: Int,
    val notice: String,
    val tag: String,
    val data2: VipInfoBean.ItemVipPackage
) {
    var isVideoUnlock = false
    var memberExceedTime: String? = null
}

/** The membership combos; one is selected at a time, the first by default. */
class VipComboAdapter : SingleSelectAdapter<VipComboModel>(R.layout.item_vip_combo) {
    /** The selected combo; before any combo is listed, one of no type that the server refuses. */
    val selectedItem: VipComboModel
        get() = data.getOrNull(selectedPosition) ?: VipComboModel("", "", 0, "", "", VipInfoBean.ItemVipPackage())

    fun selectedItem(): VipComboModel = selectedItem

    fun setSelectedPosition(position: Int) = select(position)

    /** Shows [list], keeping [selected] selected if the list still offers its type. */
    fun updateData(list: List<VipComboModel>, selected: VipComboModel) {
        setList(list)
        // Example: new list types [1, 2, 3] and selected type 2 give index 1; a missing type 5
        // gives -1, raised to 0, the first combo.
        select(list.indexOfFirst { it.type == selected.type }.coerceAtLeast(0))
    }

    fun unlockSelected() {
        selectedItem.isVideoUnlock = false
        notifyDataSetChanged()
    }

    override fun bind(holder: BaseViewHolder, item: VipComboModel) {
        // The lock mark shows only while isVideoUnlock is true; unlockSelected clears it on the
        // selected combo.
        holder.setText(R.id.tvTag, item.tag)
            .setGone(R.id.tvTag, item.tag.isEmpty())
            .setText(R.id.tvDesc, item.desc)
            .setText(R.id.tvValue, item.value)
            .setGone(R.id.tvLock, !item.isVideoUnlock)
    }
}
