/*
 * Renders each saved city either as its weather (icon, min–max temperature and push tag) or, in
 * edit mode, as the two edit controls. The selected city gets a different background, and
 * DraggableModule lets rows be reordered by dragging.
 */
package com.jallenia.calendar.ui.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.calendar.R
import unnamed.WeatherIconHelper

/** The saved cities: weather and push tag, or in edit mode the push and delete controls; draggable. */
class SelectWeatherAdapter(data: ArrayList<ItemAddressBean>) :
    BaseQuickAdapter<ItemAddressBean, BaseViewHolder>(R.layout.item_select_weather, data), DraggableModule {
    private var isEdit = false

    /**
     * Only stores the flag. Rows already on screen keep their old look until the caller rebinds
     * them, for example with notifyDataSetChanged.
     */
    fun submitEditModel(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    override fun convert(holder: BaseViewHolder, item: ItemAddressBean) {
        // A defaultPush of 0 hides the push tag. The same test picks the text and color of Ijg, so
        // a nonzero value reads as the push city.
        holder.setText(R.id.tv_city_name, item.areaName)
            .setText(R.id.tv_city_temp, "${item.minTemp}°~${item.maxTemp}°")
            .setGone(R.id.tv_push_tag, item.defaultPush == 0)
            .setGone(R.id.ll_city_weather, isEdit)
            .setGone(R.id.Ijg, !isEdit)
            .setGone(R.id.BqaBdE0K, !isEdit)
            .setText(R.id.Ijg, if (item.defaultPush == 0) "设为推送" else "推送中")
            .setTextColorRes(R.id.Ijg, if (item.defaultPush == 0) R.color.qsxbz else R.color.colorPrimary)
            .setBackgroundResource(R.id.ll_city, if (item.isSelect) R.drawable.qQro else R.drawable.N81PY)
        WeatherIconHelper.setWeatherIcon(holder.getView(R.id.iv_city_weather), item.skycon)
    }
}
