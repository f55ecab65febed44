/*
 * Hosts a single WeatherFragment for the address passed in the intent, titled with its area name,
 * with the back icon finishing the activity.
 */
package com.jallenia.calendar.ui.weather.activity

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityWeatherBinding
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment

/** The weather page on its own (the edition whose DeviceChecks.isWeatherPage()): the "address" extra's weather. */
class WeatherActivity : AdBaseActivity<BaseViewModel<BaseRepository<*>>, ActivityWeatherBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_weather

    override fun initView() {
        // The extra must be present and be a MyAddressBean.ItemAddressBean; otherwise the cast
        // throws and the screen fails to open.
        val address = intent.getSerializableExtra("address") as MyAddressBean.ItemAddressBean
        mDataBinding.tvTitle.text = address.areaName
        mDataBinding.ivBack.setOnClickListener { finish() }
        // commitNow attaches the page before initView returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, WeatherFragment.newInstance(address)).commitNow()
    }
}
