/*
 * Binds the rows of the home weather list: a BaseMultiItemQuickAdapter whose seven item types, 0
 * to 6, each map to a layout registered in init and to a bind method chosen in convert. Every bind
 * and navigation method reads one shared HomeWeatherTotalData snapshot, which is set through
 * setTotalData. When that snapshot or the sub-bean a row needs is null, the row is left unbound,
 * and the start methods open no page. Rows with nested lists build a fresh inner adapter on every
 * bind. Ad rows record their containers at positions 1, 4 and 7 so that showLayouts and
 * hideLayouts can toggle them. Clicks go through getHostActivity to open detail pages, passing the
 * selected place's name, id and coordinates.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.base.AdManager
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import com.jallenia.calendar.ui.weather.activity.WeatherActivity
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity
import com.jallenia.calendar.weight.SunAnimationView

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.DeviceChecks
import unnamed.EventReporter
import unnamed.LunarData
import unnamed.WeatherIconHelper

/**
 * Adapter for the multi-type items of the home weather page.
 */
class HomeWeatherAdapter(
    private val childFragmentManager: FragmentManager
) :
    BaseMultiItemQuickAdapter<HomeWeatherItemData, BaseViewHolder>() {
    /**
     * This is null until setTotalData is called. While it is null, every bind leaves its row
     * untouched and every start method returns without launching anything.
     */
    private var totalData: HomeWeatherTotalData? = null
    /**
     * The inner adapters are rebuilt each time their row is bound, so these fields point at the
     * one most recently attached. updateTemperatureRange writes its bounds into lineAdapter.
     */
    private var recentAdapter: RecentWeatherLineAdapterV2? = null
    private var lineAdapter: HomeWeatherLineAdapter? = null
    private var lifeStatusAdapter: LifeStatusAdapter? = null


    // Ad containers kept so they can be shown or hidden later
    private var firstLayout: LinearLayout? = null

    /**
     * bindAdSlot fills this from the ad item at position 4, next to the containers at positions 1
     * and 7.
     */
    private var secondLayout: LinearLayout? =null

    private var thirdLayout: LinearLayout? = null

    /**
     * The type numbers registered here must match the cases dispatched in convert, where each
     * number selects a bind method.
     */
    init {
        addItemType(0, R.layout.item_home_current_weather)
        addItemType(1, R.layout.item_home_ad)
        addItemType(2, R.layout.item_home_future_weather)
        addItemType(3, R.layout.item_home_recent_weather)
        addItemType(4, R.layout.item_home_forty_trend)
        addItemType(5, R.layout.item_home_life_status)
        addItemType(6, R.layout.item_home_sun_moon)
    }

    /**
     * Future weather of the selected day
     */
    private fun bindFutureWeather(holder: BaseViewHolder) {
        val data = totalData
        if (null != data && null != data.selectDayData) {
            val weatherDailyBeanV2 = data.selectDayData!!
            // A new line adapter is created on each bind and replaces the previous one in
            // lineAdapter. Tapping any of its items calls refresh.
            lineAdapter = HomeWeatherLineAdapter(arrayListOf(), true)
            lineAdapter?.setOnItemClickListener { _, _, _ ->
                refresh()
            }


            val rvHomeLine = holder.getView<RecyclerView>(R.id.rv_future_weather)
            val layoutManager1 = LinearLayoutManager(holder.itemView.context)
            layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
            // Asks the horizontal layout manager to prefetch seven items, since this list is
            // nested inside a row of the outer list.
            layoutManager1.initialPrefetchItemCount = 7
            rvHomeLine.layoutManager = layoutManager1
            holder.getView<RecyclerView>(R.id.rv_future_weather).adapter = lineAdapter;

            // The range is computed from the same list that is then handed to the line adapter
            // with setNewInstance.
            updateTemperatureRange(weatherDailyBeanV2.futureWeatherList)
            lineAdapter?.setNewInstance(weatherDailyBeanV2.futureWeatherList)
            lineAdapter?.notifyItemInserted(0)
        }


    }

    /**
     * Finds the highest and lowest integer temperature in the list and widens each by one degree
     * before passing them to lineAdapter. Entries whose temperature text does not parse as an Int
     * are skipped. For example, temperatures 3, 8 and an unparsable value give max 9 and min 2. An
     * empty or wholly unparsable list falls back to max 1 and min 29.
     */
    private fun updateTemperatureRange(list: ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2>) {
        var maxTemp: Int? = null
        var minTemp: Int? = null

        for (itemWeather in list) {
            try {
                val temp = itemWeather.temperature.toInt()
                if (maxTemp == null || temp > maxTemp) {
                    maxTemp = temp
                }
                if (minTemp == null || temp < minTemp) {
                    minTemp = temp
                }
            } catch (e: Exception) {
                continue
            }
        }

        lineAdapter?.setMaxTemp((maxTemp ?: 0) + 1)
        lineAdapter?.setMinTemp((minTemp ?: 30) - 1)
    }


    /**
     * Weather trend of the recent days
     */
    private fun bindRecentWeather(holder: BaseViewHolder) {
        // The trend link is attached even when weatherHomeBean is null. startWeatherLineActivity
        // then depends only on selectPlace.
        holder.getView<TextView>(R.id.tv_weather_trend).setOnClickListener {
            startWeatherLineActivity()
        }

        val data = totalData
        if (null != data && null != data.weatherHomeBean) {
            val weatherHomeBean = data.weatherHomeBean!!
            // Rebuilt on each bind. Its item clicks only report an event and open no page.
            recentAdapter = RecentWeatherLineAdapterV2(arrayListOf())

            recentAdapter?.setOnItemClickListener { _, _, _ ->
                EventReporter.trackEvent("tab_fifteen_weather_click")
            }


            val rvHomeLine = holder.getView<RecyclerView>(R.id.rv_recent_weather)
            val layoutManager1 = LinearLayoutManager(holder.itemView.context)
            layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager1.initialPrefetchItemCount = 7
            rvHomeLine.layoutManager = layoutManager1
            holder.getView<RecyclerView>(R.id.rv_recent_weather).adapter = recentAdapter;

            // The four bounds come precomputed from weatherHomeBean, whereas the future-weather
            // row derives its range from the list itself.
            recentAdapter?.maxTop = (weatherHomeBean.maxTop)
            recentAdapter?.minTop = (weatherHomeBean.minTop)
            recentAdapter?.maxBottom = (weatherHomeBean.maxBottom)
            recentAdapter?.minBottom = (weatherHomeBean.minBottom)

            recentAdapter?.setNewInstance(weatherHomeBean.weatherDailyList)
            recentAdapter?.notifyItemInserted(0)
        }
    }

    /**
     * Fills the 40-day summary texts and wires the row's click. Nothing is bound when
     * fortyDayTrendBean is null.
     */
    private fun bindFortyDayTrend(holder: BaseViewHolder) {

        val data = totalData
        if (null != data && null != data.fortyDayTrendBean) {
            val fortyDayTrend = data.fortyDayTrendBean!!

            // The four branches cover every combination of zero and non-zero drop and rise counts.
            // Both zero shows the average temperature, both non-zero shows both counts, and
            // otherwise only the non-zero count is shown.
            when {
                fortyDayTrend.dropTempDay == 0 && fortyDayTrend.upTempDay == 0 -> {
                    holder.setText(R.id.tv_forty_temp_trend, "\u5e73\u5747\u6e29\u5ea6${fortyDayTrend.avgTemp}")
                }

                fortyDayTrend.dropTempDay != 0 && fortyDayTrend.upTempDay != 0 -> {
                    holder.setText(
                        R.id.tv_forty_temp_trend,
                        "${fortyDayTrend.dropTempDay}\u5929\u964d\u6e29/${fortyDayTrend.upTempDay}\u5929\u5347\u6e29"
                    )
                }

                fortyDayTrend.dropTempDay != 0 && fortyDayTrend.upTempDay == 0 -> {
                    holder.setText(
                        R.id.tv_forty_temp_trend,
                        "${fortyDayTrend.dropTempDay}\u5929\u964d\u6e29"
                    )
                }

                fortyDayTrend.upTempDay != 0 && fortyDayTrend.dropTempDay == 0 -> {
                    holder.setText(
                        R.id.tv_forty_temp_trend,
                        "${fortyDayTrend.upTempDay}\u5929\u5347\u6e29"
                    )
                }
            }

            // A rain day count of zero selects a fixed text instead of showing the count.
            if (fortyDayTrend.rainDay == 0) {
                holder.setText(R.id.tv_forty_rain, "\u65e0\u96e8\u96ea\u5929")
            } else {
                holder.setText(R.id.tv_forty_rain, "${fortyDayTrend.rainDay}\u5929\u964d\u96e8")
            }

            // Opens the 40-day weather page; non-members see an interstitial ad once per day first
            holder.getView<View>(R.id.ll_forty_weather).setOnClickListener {
                EventReporter.trackEvent("home_forty_weather")

                // The stored day is written only inside the ad's close callback. So until an ad
                // has been closed on the current day, every non-member click shows an ad again.
                // Members skip both the day check and the ad.
                val currentDay = TimeUtil.getCurrDayString()
                val saveTempDayString = MMKVUtil.get("Temporary40WeatherTime", "")?.toString() ?: ""
                val isSameDay = currentDay == saveTempDayString

                if (ProjectConfig.config.isNotMember && !isSameDay) {
                    val origContext = context as? AdBaseActivity<*, *>
                    origContext?.let {
                        with(AdManager) {
                            it.showInterstitialAd(onClose = {
                                MMKVUtil.save("Temporary40WeatherTime", currentDay)
                                startFortyWeatherActivity()
                            })
                        }
                    }
                } else {
                    startFortyWeatherActivity()
                }
            }
        }
    }

    /**
     * Sunrise, sunset, moonrise and moonDown are passed to Date, so they are read as epoch
     * milliseconds. Each SunAnimationView gets its pair of times plus the current time.
     */
    private fun bindSunAndMoon(holder: BaseViewHolder) {
        val data = totalData
        if (null != data && null != data.weatherHomeBean) {
            val bean = data.weatherHomeBean!!
            val day = System.currentTimeMillis()

            // Uses the default locale and time zone, so the HH:mm texts follow the device's zone.
            val formatter = SimpleDateFormat("HH:mm")

            // Sun
            val sunrise = bean.sunrise
            val sunset = bean.sunset

            holder.getView<SunAnimationView>(R.id.sun_view).setTimes(sunrise, sunset, day)
            holder.setText(R.id.tv_sunrise, formatter.format(Date(sunrise)))
            holder.setText(R.id.tv_sunset, formatter.format(Date(sunset)))
            holder.setText(R.id.tv_day_length, bean.dayLen)

            // Moon
            val moonRise = bean.moonrise
            val moonSet = bean.moonDown

            holder.getView<SunAnimationView>(R.id.moon_view).setTimes(moonRise, moonSet, day)
            holder.setText(R.id.tv_moonrise, formatter.format(Date(moonRise)))
            holder.setText(R.id.tv_moonset, formatter.format(Date(moonSet)))
            holder.setText(R.id.tv_moon_phase, bean.phaseName)
        }

    }

    /**
     * Builds the four-column life-index grid. It needs both weatherHomeBean and its realtimeData,
     * otherwise the row stays unbound.
     */
    private fun bindLifeStatus(holder: BaseViewHolder) {

        val data = totalData
        if (null != data && null != data.weatherHomeBean) {
            val weatherHomeBean = data.weatherHomeBean
            if (null != weatherHomeBean && null != weatherHomeBean.realtimeData) {
                val realtimeData = weatherHomeBean.realtimeData!!
                // Life indices
                lifeStatusAdapter = LifeStatusAdapter(arrayListOf())
                val rvLifeStatus = holder.getView<RecyclerView>(R.id.rv_life_status)
                rvLifeStatus.layoutManager = GridLayoutManager(holder.itemView.context, 4)
                // The listener reads lifeList from totalData at click time, not from the
                // realtimeData captured here. So a setTotalData call made before the row is
                // rebound changes which entry a tap resolves to.
                lifeStatusAdapter?.setOnItemClickListener { adapter, view, position ->
                    val lifeList = totalData?.weatherHomeBean?.realtimeData?.lifeList
                    EventReporter.trackEvent("home_life_index")

                    if (!lifeList.isNullOrEmpty()) {
                        val itemLifeInfo = lifeList[position]
                        // Web-page entries only report their tracking key, and only when it is
                        // non-empty. Other entries open the detail page, or show a toast when
                        // brief is empty.
                        if (itemLifeInfo.isWebPage) {
                            val umengKey = itemLifeInfo.umengKey

                            if (!TextUtils.isEmpty(umengKey)) {
                                EventReporter.trackEvent(umengKey)
                            }
                        } else {
                            if (TextUtils.isEmpty(itemLifeInfo.brief)) {
                                ToastUtil.showShort("\u6682\u65e0\u6570\u636e")
                            } else {
                                val umengKey = itemLifeInfo.umengKey
                                startLifeDetail(umengKey)
                            }
                        }
                    }
                }

                val size = realtimeData.lifeList.size

                // Assign the tracking key of each life index by position
                for (i in 0 until size) {
                    // Keys are matched by index. When there are more life entries than keys, the
                    // extra entries keep whatever umengKey they already had.
                    val eventKey = EventReporter.lifeIndexKeys()

                    if (i < eventKey.size) {
                        realtimeData.lifeList[i].umengKey = eventKey[i]
                    }
                }

                // The keys were written into the same list objects that the adapter receives here
                // and that the click handler later reads.
                rvLifeStatus.adapter = lifeStatusAdapter
                lifeStatusAdapter?.setNewInstance(realtimeData.lifeList)
            }
        }
    }



    /**
     * Current weather
     */
    private fun bindCurrentWeather(holder: BaseViewHolder) {
        val data = totalData
        if (null != data && null != data.weatherHomeBean) {
            val bean = data.weatherHomeBean!!
            // Requires realtimeData to be present whenever weatherHomeBean is set; the !! throws
            // otherwise.
            val itemWeather = bean.realtimeData!!

            // Solar and lunar date
            if (DeviceChecks.isLunarEnabled()) {
                // Both strings are parsed as ints and reduced by one to index the LunarData name
                // tables. For example, a month string of 3 selects index 2. A non-numeric string
                // throws NumberFormatException.
                val monthString = TimeUtil.getMonthDayString()
                val dayString = TimeUtil.getSunString()
                val monthS: String = LunarData.monthName(monthString.toInt() - 1)
                val dayS: String = LunarData.dayName(dayString.toInt() - 1)
                holder.setText(R.id.tv_solar_date, "${monthString}\u6708${dayString}\u65e5")
                holder.setText(R.id.tv_lunar_date, "${monthS}\u6708${dayS}")

                // The AQI icon is set only when this lunar branch runs, while the AQI text below
                // is set either way.
                holder.setImageResource(R.id.iv_aqi, WeatherIconHelper.aqiIcon(itemWeather.aqiEnum))
            }


            // Current temperature
            holder.setText(R.id.tv_temperature, itemWeather.temperature)
            // Weather condition
            val weather: String =
                WeatherIconHelper.skyconText(itemWeather.skycon)
            holder.setText(R.id.tv_weather, weather)
            holder.setText(
                R.id.tv_aqi,
                WeatherIconHelper.aqiText(itemWeather.aqiEnum) + itemWeather.aqi
            )
            holder.setText(R.id.tv_weather_status, WeatherIconHelper.skyconText(itemWeather.skycon))
            // Wind
            val windLevel = (if (itemWeather.windSpeed > 0) "${itemWeather.windSpeed}\u7ea7" else "\u5fae\u98ce")
            holder.setText(R.id.tv_wind, "${itemWeather.windDirection} $windLevel | ")
            // Humidity
            holder.setText(R.id.tv_humidity, "\u6e7f\u5ea6 ${itemWeather.humidity}")

            WeatherIconHelper.setSkyconIcon(
                holder.getView<ImageView>(R.id.iv_weather),
                itemWeather.skycon
            )



            // Weather alert
            if (itemWeather.alertShortTitle.isEmpty()) {
                // An empty alertShortTitle hides the alert view, but the view's click listener
                // further down is still attached.
                holder.setVisible(R.id.tv_alert, false)
            } else {
                holder.setVisible(R.id.tv_alert, true)
                holder.setText(R.id.tv_alert, itemWeather.alertShortTitle)

            }

            if (TextUtils.isEmpty(itemWeather.skyconDescription)) {
                holder.setVisible(R.id.ll_skycon_description, false)
            } else {
                holder.setVisible(R.id.ll_skycon_description, true)
                holder.setText(R.id.tv_skycon_description, itemWeather.skyconDescription)
            }


            // Index 1 of weatherDailyList is used as today and index 2 as tomorrow, so this block
            // needs at least three entries. With fewer, the today and tomorrow texts and click
            // listeners are not set on this bind.
            if (bean.weatherDailyList.size > 2) {
                val cur = bean.weatherDailyList[1]
                val nextDay = bean.weatherDailyList[2]

                val wAm: String = WeatherIconHelper.skyconNumText(nextDay.morningSkyconNum)
                val wPm: String = WeatherIconHelper.skyconNumText(nextDay.afternoonSkyconNum)
                // Tomorrow's text is a single condition when morning and afternoon match;
                // otherwise both are joined by a connector.
                val weatherStr = if (wAm == wPm) wAm else "${wAm}\u8f6c${wPm}"

                // A day whose min and max are equal shows one value. For example, 20 and 20 give
                // just 20, while 18 and 25 give 18/25.
                val tempMax: String = if (cur.minTemperature == cur.maxTemperature) {
                    "${cur.maxTemperature}\u00b0C"
                } else {
                    "${cur.minTemperature}/${cur.maxTemperature}\u00b0C"
                }
                // Today
                holder.setText(R.id.tv_today_temperature, tempMax)
                holder.setText(R.id.tv_tomorrow_weather, weatherStr)

                val tempTomorrowMax: String =
                    if (nextDay.minTemperature == nextDay.maxTemperature) {
                        "${nextDay.maxTemperature}\u00b0C"
                    } else {
                        "${nextDay.minTemperature}/${nextDay.maxTemperature}\u00b0C"
                    }

                // Tomorrow
                holder.setText(R.id.tv_tomorrow_temperature, tempTomorrowMax)
                // Air quality
                holder.setText(
                    R.id.tv_today_aqi,
                    WeatherIconHelper.aqiText(cur.airQuality) + (itemWeather.aqi)
                )
                // Today's AQI line above pairs the text for cur.airQuality with the realtime aqi
                // number. Tomorrow's line takes both its text and its number from nextDay.
                holder.setText(R.id.tv_tomorrow_aqi, WeatherIconHelper.aqiText(nextDay.airQuality) + (nextDay.air))

                // Both today areas open the detail page with the min and max read from cur at
                // click time.
                holder.getView<ShapeLinearLayout>(R.id.ll_today).setOnClickListener {
                    val maxTemperature = cur.maxTemperature
                    val minTemperature = cur.minTemperature
                    startWeatherDetail(maxTemperature, minTemperature)
                }

                holder.getView<View>(R.id.ll_today_detail).setOnClickListener {
                    val maxTemperature = cur.maxTemperature
                    val minTemperature = cur.minTemperature
                    startWeatherDetail(maxTemperature, minTemperature)
                }
            }


            // Tomorrow's morning weather icon
            val morning = if (bean.weatherDailyList.size > 2) {
                // Uses the same three-entry rule as the block above. With fewer days the tomorrow
                // icon is not changed.
                bean.weatherDailyList[2]
            } else {
                null
            }

            morning?.let {
                WeatherIconHelper.setSkyconIconByNum(
                    holder.getView<ImageView>(R.id.iv_tomorrow_weather),
                    it.morningSkyconNum
                )
            }


            // Reports an event and opens the warning page, which needs totalData and selectPlace
            // to launch.
            holder.getView<TextView>(R.id.tv_alert)
                .setOnClickListener {
                    EventReporter.trackEvent("home_lightning_warning")
                    startWeatherWarning()
                }


            holder.getView<TextView>(R.id.tv_feedback).setOnClickListener {
                // Started through getHostActivity, so the context must be a WeatherActivity or a
                // MainActivity.
                val intent = Intent(context, FeedbackActivity::class.java)
                getHostActivity().startActivity(intent)
            }


        }

    }

    /**
     * Ad slot
     */
    private fun bindAdSlot(holder: BaseViewHolder, item: HomeWeatherItemData) {
        // No container is captured and no banner is loaded until weatherHomeBean exists.
        val data = totalData
        if (null != data && null != data.weatherHomeBean) {

            // Positions 1, 4 and 7 each record their container for showLayouts and hideLayouts. An
            // ad row at any other position still loads a banner but is not tracked.
            if (item.position == 1) {
                firstLayout = holder.getView<LinearLayout>(R.id.ll_ad_container)
            }

            if (item.position == 4) {
                secondLayout = holder.getView<LinearLayout>(R.id.ll_ad_container)
            }

            if (item.position == 7) {
                thirdLayout = holder.getView<LinearLayout>(R.id.ll_ad_container)
            }

            val layout = holder.getView<LinearLayout>(R.id.ll_ad_container)
            // Load the banner only when the container is empty or hidden
            if (layout.childCount > 0 && layout.visibility != View.GONE) return
            // The context is cast without a check, so this adapter must be attached from an
            // AdBaseActivity or this throws ClassCastException.
            with(AdManager) {
                (context as AdBaseActivity<*, *>).showBannerAd(layout)
            }
        }

    }

    /**
     * Dispatches on itemType to the matching bind method. The item itself is passed on only for ad
     * rows, and a type outside 0 to 6 binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: HomeWeatherItemData) {
        LogUtil.d("HomeWeatherAdapter", "position:${holder.layoutPosition}")
        when (item.itemType) {
            0 -> {
                bindCurrentWeather(holder)
            }

            1 -> {
                bindAdSlot(item = item, holder = holder)
            }

            2 -> {
                bindFutureWeather(holder)
            }

            3 -> {
                bindRecentWeather(holder)
            }

            4 -> {
                bindFortyDayTrend(holder)
            }

            5 -> {
                bindLifeStatus(holder)
            }

            6 -> {
                bindSunAndMoon(holder)
            }
        }
    }

    fun refresh() {
    }


    /**
     * Only stores the reference and notifies nothing. The caller has to refresh the list for bound
     * rows to show the new data.
     */
    fun setTotalData(totalData: HomeWeatherTotalData?) {
        this.totalData = totalData
    }


    /**
     * Returns the activity hosting this adapter
     */
    private fun getHostActivity(): Context {
        // Picks the activity type by DeviceChecks.isWeatherPage and casts the adapter's context to
        // it. A context of the other type throws ClassCastException.
        val isWeatherPage: Boolean = DeviceChecks.isWeatherPage()
        val hostActivity = if (isWeatherPage) {
            context as WeatherActivity
        } else {
            context as MainActivity
        }

        return hostActivity
    }

    /**
     * Opens the 40-day weather page
     */
    private fun startFortyWeatherActivity() {
        // Passes the selected place's name, id and coordinates. It does nothing when totalData or
        // selectPlace is missing.
        val totalData = this.totalData
        if (totalData != null) {
            val address = totalData.selectPlace
            if (address != null) {
                val intent = Intent(context, FortyWeatherActivity::class.java)
                intent.putExtra("city", address.areaName)
                intent.putExtra("code", address.areaId)
                intent.putExtra("lat", address.lat)
                intent.putExtra("lon", address.lon)
                getHostActivity().startActivity(intent)
            }
        }
    }


    /**
     * Opens the life index detail page
     */
    private fun startLifeDetail(umengKey: String?) {
        val data = totalData
        if (data != null) {
            val address = data.selectPlace
            if (address != null) {
                val intent = Intent(context, LifeDetailActivity::class.java)
                intent.putExtra("areaName", address.areaName)
                // Unlike the other pages, the area id is sent here as a string and the name goes
                // under areaName rather than city. lifeIndexType carries the umengKey assigned by
                // position in bindLifeStatus.
                intent.putExtra("code", address.areaId.toString())
                intent.putExtra("lat", address.lat)
                intent.putExtra("lon", address.lon)
                intent.putExtra("lifeIndexType", umengKey)
                // Reads the realtime temperature through the field with safe calls, so a missing
                // weatherHomeBean or realtimeData does not throw here.
                val temperature = totalData?.weatherHomeBean?.realtimeData?.temperature
                intent.putExtra("tem", temperature)
                getHostActivity().startActivity(intent)
            }
        }
    }


    /**
     * Opens the weather trend page
     */
    fun startWeatherLineActivity() {
        // Also reached from the trend link in bindRecentWeather. It needs totalData and
        // selectPlace to launch.
        val totalData = this.totalData
        if (totalData != null) {
            val address = totalData.selectPlace
            if (address != null) {
                val intent = Intent(context, WeatherLineActivity::class.java)
                intent.putExtra("city", address.areaName)
                intent.putExtra("code", address.areaId)
                intent.putExtra("lat", address.lat)
                intent.putExtra("lon", address.lon)
                getHostActivity().startActivity(intent)
            }
        }
    }


    /**
     * Opens the weather warning page
     */
    private fun startWeatherWarning() {
        val totalData = this.totalData
        if (totalData != null) {
            val address = totalData.selectPlace
            if (address != null) {
                // Sends the same four place extras as the trend and 40-day pages, with no alert
                // data of its own.
                val intent = Intent(context, WeatherWarningActivity::class.java)
                intent.putExtra("city", address.areaName)
                intent.putExtra("code", address.areaId)
                intent.putExtra("lat", address.lat)
                intent.putExtra("lon", address.lon)
                getHostActivity().startActivity(intent)
            }
        }
    }

    /**
     * Opens the weather detail page
     */
    fun startWeatherDetail(maxTemperature: Int, minTemperature: Int) {
        // Besides the place fields, it forwards the min and max given by the caller; the today
        // areas read them from weatherDailyList index 1.
        val totalData = this.totalData
        if (totalData != null) {
            val address = totalData.selectPlace
            if (address != null) {
                val intent = Intent(context, WeatherDetailActivity::class.java)
                intent.putExtra("city", address.areaName)
                intent.putExtra("code", address.areaId)
                intent.putExtra("lat", address.lat)
                intent.putExtra("lon", address.lon)
                intent.putExtra("maxTemperature", maxTemperature)
                intent.putExtra("minTemperature", minTemperature)
                getHostActivity().startActivity(intent)
            }
        }
    }

    /**
     * Acts only on the containers captured at positions 1, 4 and 7 and skips any never bound.
     * bindAdSlot reloads into a container whose visibility is GONE, so whether a hidden row gets a
     * new banner on rebind depends on how ViewUtil.hide hides it.
     */
    fun showLayouts() {
        firstLayout?.let { ViewUtil.show(it) }
        secondLayout?.let { ViewUtil.show(it) }
        thirdLayout?.let { ViewUtil.show(it) }
    }

    /**
     * Mirrors showLayouts over the same three captured containers, so ad rows at other positions
     * are not hidden.
     */
    fun hideLayouts() {
        firstLayout?.let { ViewUtil.hide(it) }
        secondLayout?.let { ViewUtil.hide(it) }
        thirdLayout?.let { ViewUtil.hide(it) }
    }

}
