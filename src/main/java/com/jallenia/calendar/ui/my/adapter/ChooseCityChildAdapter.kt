/*
 * Binds each Place's name into the cell's tvName; the adapter keeps no state beyond its list and
 * sets no click listener of its own.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.R

/** One cell per place of the city screens, showing its name. */
class ChooseCityChildAdapter : BaseQuickAdapter<Place, BaseViewHolder>(R.layout.item_choose_city_child) {
    override fun convert(holder: BaseViewHolder, item: Place) {
        holder.setText(R.id.tvName, item.name)
    }
}
