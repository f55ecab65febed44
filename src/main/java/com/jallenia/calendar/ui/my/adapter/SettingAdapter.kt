/*
 * Pairs a settings row model with an adapter that draws only its title; the type travels on each
 * item but is never drawn.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** One settings row: what it does ([type]) and its title. */
class SettingModel(val type: Int, val title: String)

class SettingAdapter : BaseQuickAdapter<SettingModel, BaseViewHolder>(R.layout.item_my_setting) {
    override fun convert(holder: BaseViewHolder, item: SettingModel) {
        holder.setText(R.id.tvSettingTitle, item.title)
    }
}
