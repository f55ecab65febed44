/*
 * Fills each history row from a TodayInHistoryBean, while BaseQuickAdapter holds and manages the
 * list.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.calendar.R

/** The events of a day in history: the year and what happened. */
class TodayInHistoryAdapter(layoutResId: Int, data: MutableList<TodayInHistoryBean>?) :
    BaseQuickAdapter<TodayInHistoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TodayInHistoryBean) {
        // year must be a String here, since Kotlin has no Int-plus-String. It is shown exactly as
        // received, followed by the year character.
        holder.setText(R.id.tvYear, item.year + "年")
        holder.setText(R.id.tvTitle, item.title)
    }
}
