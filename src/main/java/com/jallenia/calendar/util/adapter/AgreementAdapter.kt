/*
 * Pairs a privacy point model with the adapter that draws it: each row gets its icon resource and
 * text, and nothing else is kept or listened to.
 */
package com.jallenia.calendar.util.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** One point of the privacy summary: an icon and its text. */
class AgreementModel(val iconRes: Int, val text: String)

/** The privacy dialog's list of points. */
class AgreementAdapter : BaseQuickAdapter<AgreementModel, BaseViewHolder>(R.layout.item_agreement) {
    override fun convert(holder: BaseViewHolder, item: AgreementModel) {
        holder.setImageResource(R.id.iv_icon, item.iconRes)
        holder.setText(R.id.tv_text, item.text)
    }
}
