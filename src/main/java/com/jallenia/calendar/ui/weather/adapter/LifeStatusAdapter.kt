/*
 * Draws each life index row from its name and brief, using the list given at construction; no
 * state or listener is kept beyond that list.
 */
package com.jallenia.calendar.ui.weather.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.R

/** The life indices: the index's name and its brief advice. */
class LifeStatusAdapter(data: MutableList<WeatherHomeBean.LifeItem>) :
    BaseQuickAdapter<WeatherHomeBean.LifeItem, BaseViewHolder>(R.layout.item_life_status, data) {
    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.LifeItem) {
        holder.setText(R.id.tv_life_name, item.name)
        holder.setText(R.id.tv_life_brief, item.brief)
    }
}
