/*
 * Shows the server's packages on the ad-free sheet, each as description and ¥price (a bare ¥ when
 * price is null), with tag and lock always hidden.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.calendar.R

/** The server's packages on the ad-free membership sheet; the first is selected until another is tapped. */
class VipComboDialogAdapter : SingleSelectAdapter<VipInfoBean.ItemVipPackage>(R.layout.item_vip_combo) {
    /**
     * Valid only while the list has items; on an empty list the lookup throws.
     */
    val selectedItem: VipInfoBean.ItemVipPackage get() = data[selectedPosition]

    fun selectItem(position: Int) = select(position)

    override fun bind(holder: BaseViewHolder, item: VipInfoBean.ItemVipPackage) {
        holder.setGone(R.id.tvTag, true)
            .setGone(R.id.tvLock, true)
            .setText(R.id.tvDesc, item.desc)
            .setText(R.id.tvValue, "¥${item.price ?: ""}")
    }
}
