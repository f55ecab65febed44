package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.calendar.R

/** The server's packages on the ad-free membership sheet; the first is selected until another is tapped. */
class VipComboDialogAdapter : BaseQuickAdapter<VipInfoBean.ItemVipPackage, BaseViewHolder>(R.layout.item_vip_combo) {
    private var selectedPosition = 0

    val selectedItem: VipInfoBean.ItemVipPackage get() = data[selectedPosition]

    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun setList(list: Collection<VipInfoBean.ItemVipPackage>?) {
        selectedPosition = 0
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: VipInfoBean.ItemVipPackage) {
        holder.setGone(R.id.tvTag, true)
            .setGone(R.id.tvLock, true)
            .setText(R.id.tvDesc, item.desc)
            .setText(R.id.tvValue, "¥${item.price ?: ""}")
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }
}
