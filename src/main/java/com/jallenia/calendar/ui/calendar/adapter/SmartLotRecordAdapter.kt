/*
 * Binds each saved lot record to a row of the fixed record layout. setText returns the holder, so
 * both texts are set in one chain, and the time arrives already formatted by the model.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/** Rows of the saved lot records: the lot's title and when it was drawn. */
class SmartLotRecordAdapter : BaseQuickAdapter<SmartLotRecordModel, BaseViewHolder>(R.layout.item_smart_lot_record) {
    override fun convert(holder: BaseViewHolder, item: SmartLotRecordModel) {
        holder.setText(R.id.tvLotTitle, item.title)
            .setText(R.id.tvLotTime, item.createTimeText)
    }
}
