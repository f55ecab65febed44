/*
 * Shows the weather for one address as a vertical list and plays a spoken forecast over background
 * music. The address comes from the arguments that newInstance writes. loadData reads it and asks
 * the view model for data. The totalWeatherData observer stores weatherHomeBean, posts events and
 * refreshes adapter rows. toggleAudio builds the forecast sentence and either replays the saved
 * audio file or requests new audio. The base64 observer writes that audio to a file and calls
 * loadAudio, which plays it through a two-stream SoundPool, while stopRunnable on the main handler
 * ends the playing state after the voice's duration.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.FileUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.jallenia.calendar.R
import com.jallenia.calendar.base.AdBaseFragment
import com.jallenia.calendar.databinding.FragmentWeatherBinding
import com.jallenia.calendar.ui.weather.adapter.HomeWeatherAdapter
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdSwitchEvent
import unnamed.AreaIdEvent
import unnamed.CloseRemoveRedEvent
import unnamed.DimenUtils
import unnamed.DoubleSignSuccessEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ThemeUtil
import unnamed.WeatherAudioEvent
import unnamed.WeatherCache
import unnamed.WeatherIconHelper
import unnamed.WeatherTotalDataEvent

/**
 * 天气 Fragment
 */
class WeatherFragment : AdBaseFragment<WeatherViewModel, FragmentWeatherBinding>() {
    /**
     * Built once by startAnimation and then reused; stopAnimation halts it but keeps the instance,
     * so the next start replays the same set.
     */
    private var animatorSet: AnimatorSet? = null
    private var address: MyAddressBean.ItemAddressBean? = null
    /**
     * Set only by toggleAudio, so startAnimation does nothing until the user has tapped the play
     * button once.
     */
    private var animatedView: ImageView? = null
    private var adapter: HomeWeatherAdapter? = null
    /**
     * Holds at most nine entries, one per kept index from initRecyclerView.
     */
    private val items = arrayListOf<HomeWeatherItemData>()


    /**
     * Runs on the main looper. toggleAudio's removeCallbacksAndMessages(null) clears everything
     * posted here, including a pending stopRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson by lazy { Gson() }
    /**
     * Posted with the voice clip's duration in loadAudio, so the playing state and the animation
     * end when the voice ends.
     */
    val stopRunnable = Runnable {
        stopPlayback()
    }
    private var soundPool: SoundPool? = null
    /**
     * Assigned by the totalWeatherData observer. toggleAudio reads it directly, so data must have
     * arrived before that call; postWeatherUpdate checks isInitialized instead.
     */
    private lateinit var weatherHomeBean : WeatherHomeBean
    /**
     * Stream ids from the latest play calls, kept so toggleAudio can stop both streams.
     */
    private var ambientStreamId: Int? = null
    private var voiceStreamId: Int? = null

    private fun initRecyclerView() {
        // Indices run from 0 to 8. Members skip 1, 4 and 7, and the theme may drop 8. For example,
        // a member whose theme hides the eighth item gets five rows: 0, 2, 3, 5 and 6. A
        // non-member under other themes gets all nine.
        repeat(9) { index ->

            // 按会员状态与主题筛选列表条目
            if ((!ProjectConfig.config.isNotMember() && index in arrayOf(1,4,7))
                || (ThemeUtil.isHideEighthItem() && index == 8)
            ) {
                return@repeat
            }

            val itemData = HomeWeatherItemData()
            // The original index is kept, so a row still knows which slot it stands for after
            // earlier indices were skipped.
            itemData.position = index
            items.add(itemData)
        }

        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        adapter = HomeWeatherAdapter(childFragmentManager).apply {
            setList(items)
        }
        mDataBinding.recyclerView.adapter = adapter
        (mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // 设置缓存池
        mDataBinding.recyclerView.setItemViewCacheSize(20)


        // Fixed size means item updates do not trigger a relayout of the RecyclerView itself.
        mDataBinding.recyclerView.setHasFixedSize(true)

        // All three branches add the same 10 dp divider; only the colour resource changes with the
        // theme.
        if (ThemeUtil.isDarkStyle()) {
            mDataBinding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(10))
                    .color(
                        requireContext().resources.getColor(R.color.weather_divider_dark)
                    ).build()
            )
        } else if(ThemeUtil.isLightStyle() || ThemeUtil.isGreenStyle()){
            mDataBinding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(10))
                    .color(
                        requireContext().resources.getColor(R.color.weather_divider_light)
                    ).build()
            )
        } else {
            mDataBinding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(10))
                    .color(
                        requireContext().resources.getColor(R.color.weather_divider_default)
                    ).build()
            )
        }
    }


    private fun initRefresh() {
        mDataBinding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        // Relies on address being set by loadData or setAddress. The spinner is cleared by
        // whichever comes first: the data observer or the 3000 ms timeout below.
        mViewModel.initData(address!!, true)
        mDataBinding.refreshLayout.postDelayed({
            stopRefreshing()
        }, 3000)

    }

    private fun stopAnimation() {
        // The set is ended first and then cancelled, and the view's own animation is cleared too.
        animatorSet?.end()
        animatorSet?.cancel()
        animatedView?.clearAnimation()
    }

    private fun getAudioFilePath() =
        Utils.getApp().getExternalFilesDir("/Download/")?.path + "/audio/" + address?.areaId.toString() + "/weatherforecast.mp3"

    private fun loadAudio() {
        // Two streams: the background music and the voice play at the same time. The last pool is
        // released first, which also stops any of its streams still playing.
        soundPool?.release()
        soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .build()
        // Both loads start before the file check below. Results arrive later through the
        // load-complete listener.
        val ambientSoundId = soundPool?.load(requireContext(), R.raw.weather_broadcast_bgm, 1)
        val voiceSoundId = soundPool?.load(getAudioFilePath(), 1)
        // If no audio file exists, the loading dialog closes and the play status and animation are
        // reset without playing anything.
        if (!File(getAudioFilePath()).exists()) {
            LoadingUtils.closeDialog()
            stopPlayback()
            return
        }

        // Counts successful sample loads. Playback starts only when it reaches 2, meaning both the
        // music and the voice are ready.
        var loadCount = 0
        // MediaPlayer is used only to read the clip's length synchronously and is released right
        // away. The length schedules stopRunnable.
        val mp = MediaPlayer()
        mp.setDataSource(getAudioFilePath())
        mp.prepare()
        val duration = mp.getDuration().toLong() // 获取音频时长
        mp.release()


        // The listener fires once per sample. For example, the music loads first (count 1) and
        // then the voice (count 2), and only then do both start together. If either load fails, a
        // toast appears and the count never reaches 2, so nothing plays.
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            LoadingUtils.closeDialog()
            if (status == 0) {
                startAnimation()
                loadCount++
                if (loadCount == 2) {
                    ambientSoundId?.let {
                        // The music plays at 0.6 volume on both channels. A loop value of 0 plays
                        // it once.
                        ambientStreamId = pool.play(it, 0.6f, 0.6f, 1, 0, 1.0f)
                    }
                    voiceSoundId?.let {
                        voiceStreamId = pool.play(it, 1f, 1f, 1, 0, 1.0f)
                        // The stop is timed to the voice, not the music. stopRunnable resets only
                        // the play status and the animation.
                        handler.postDelayed(stopRunnable, duration)
                    }
                }
            } else {
                ToastUtil.showShort("播放失败，请重试")
            }
        }

    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Resetting this LiveData makes the next toggleAudio call start playback instead of
        // stopping it.
        mViewModel.mWeatherForecastPlayStatus.value = false
        stopAnimation()
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        mDataBinding.refreshLayout.isRefreshing = false
    }

    /**
     * 开始动画
     */
    private fun startAnimation() {
        animatedView?.apply {
            if (animatorSet == null) {
                // Scales from 1.0 to 0.95 and restarts every 1000 ms, forever. The alpha keyframes
                // dip to 0.8 twice in each second.
                val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.95f)
                val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.95f)
                scaleX.repeatMode = ObjectAnimator.RESTART
                scaleX.duration = 1000
                scaleX.repeatCount = ObjectAnimator.INFINITE
                scaleY.repeatMode = ObjectAnimator.RESTART
                scaleY.duration = 1000
                scaleY.repeatCount = ObjectAnimator.INFINITE
                val alpha =
                    ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.8f, 1.0f, 0.8f)
                alpha.repeatMode = ObjectAnimator.RESTART
                alpha.repeatCount = ObjectAnimator.INFINITE
                alpha.duration = 1000
                val animators = listOf(
                    scaleX, alpha, scaleY
                )
                animatorSet = AnimatorSet()
                animatorSet?.playTogether(animators)
            }
            animatorSet?.start()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_weather

    override fun initDataObserver() {
        // 获取天气数据成功
        mViewModel.totalWeatherData.observe(this) { totalWeatherData ->
            EventBus.getDefault().post(WeatherTotalDataEvent(totalWeatherData!!))
            // Ends the spinner that initView or a pull-to-refresh turned on.
            mDataBinding.refreshLayout.isRefreshing = false

            totalWeatherData.weatherHomeBean.also { weatherHomeBean = it }
            // The top background follows the current sky condition.
            WeatherIconHelper.setBgAnimation(mDataBinding.ivBgTop,mDataBinding.ivBgTopImg,weatherHomeBean.realtimeData.skycon)

            address?.let {
                EventBus.getDefault().post(AreaIdEvent(it.areaId))
            }
            adapter?.apply {
                setTotalData(totalWeatherData)
                // Non-members keep all nine rows, so adapter positions equal indices here. Only
                // the basic rows are refreshed, and rows 1, 4 and 7 are handled by
                // refreshMemberItems. For members, the positions shift, so the whole list is
                // refreshed.
                if (ProjectConfig.config.isNotMember()) {
                    // 刷新基础item
                    notifyItemChanged(0)
                    notifyItemChanged(2)
                    notifyItemChanged(3)
                    notifyItemChanged(5)
                    notifyItemChanged(6)
                } else {
                    notifyDataSetChanged()
                }
            }

        }

        //----------------------天气预报语音播报-------------------------
        mViewModel.mWeatherForecastAudioBase64.observe(this) { base64 ->
            soundPool?.release()
            handler.removeCallbacks(stopRunnable)
            var outputStream: FileOutputStream? = null
            // If the file cannot be created, nothing is written. loadAudio then plays whatever
            // file is already at the path, or resets the status if there is none.
            if (FileUtil.createOrExistsFile(getAudioFilePath())) {
                outputStream = FileOutputStream(getAudioFilePath())
            } else {
                LogUtil.e("create " + getAudioFilePath() + " failed!")
            }
            val audioBytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            // use closes the stream after writing, so SoundPool and MediaPlayer read a complete
            // file.
            outputStream?.use { it.write(audioBytes) }
            loadAudio()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(mDataBinding.titleBar).init()
        mDataBinding.refreshLayout.setColorSchemeResources(R.color.weather_refresh_color)
        // The spinner stays on until the first data arrives.
        mDataBinding.refreshLayout.isRefreshing = true
        initRecyclerView()
        initRefresh()

    }

    override fun loadData() {
        // Reads the key written by newInstance. The non-null assertion requires that the fragment
        // was created with an address.
        address = arguments?.get("address") as MyAddressBean.ItemAddressBean?
        mViewModel.initData(address!!)
    }

    /**
     * 获取当前的地址信息
     */
    fun getCurrentAddress(): MyAddressBean.ItemAddressBean? {
        return address
    }

    /**
     * 语音播报 暂停点击事件监听
     */
    fun toggleAudio(lottieView: ImageView) {
        animatedView = lottieView
        MMKVUtil.save("isClickWeatherAudio", "1")
        // The animation starts before the state is checked. In the stop branch below,
        // stopAnimation ends it straight away.
        startAnimation()
        LogUtil.d("WeatherAudio", "语音1")
        // A second tap while playing stops both streams, drops every pending handler callback,
        // releases the pool and resets the status.
        if (mViewModel.mWeatherForecastPlayStatus.value == true) {
            mViewModel.mWeatherForecastPlayStatus.value = false
            ambientStreamId?.let {
                soundPool?.stop(it)
            }
            voiceStreamId?.let {
                soundPool?.stop(it)
            }
            handler.removeCallbacksAndMessages(null)
            soundPool?.release()
            stopAnimation()
            return
        }
        mViewModel.mWeatherForecastPlayStatus.value = true
        val weatherDailyList = weatherHomeBean.weatherDailyList
        val realtimeData = weatherHomeBean.realtimeData
        // The code takes entry 1 as today and entry 2 as tomorrow, so at least three daily entries
        // are needed to speak.
        if (weatherDailyList.size > 2) {
            val today = weatherDailyList[1]
            val tomorrow = weatherDailyList[2]
            val weatherDescription =
                WeatherIconHelper.getSkyconDesc(realtimeData.skycon)
            val todayTempString =
                if (today.minTemperature == today.maxTemperature) {
                    "${today.maxTemperature}度"
                } else {
                    "${today.minTemperature}到${today.maxTemperature}度"
                }
            val todayAirQuality =
                WeatherIconHelper.getAirQualityText(today.airQuality)
            val tomorrowTempString =
                if (tomorrow.minTemperature == tomorrow.maxTemperature) {
                    "${tomorrow.maxTemperature}度"
                } else {
                    "${tomorrow.minTemperature}到${tomorrow.maxTemperature}度"
                }
            val tomorrowAirQuality =
                WeatherIconHelper.getAirQualityText(tomorrow.airQuality)
            val tomorrowMorningDesc =
                WeatherIconHelper.getSkyconName(tomorrow.morningSkyconNum)

            val tomorrowAfternoonDesc =
                WeatherIconHelper.getSkyconName(tomorrow.afternoonSkyconNum)

            // For example, a sunny morning and a cloudy afternoon give "晴转多云"; equal halves are
            // spoken once.
            val afternoonDesc = if (tomorrowMorningDesc == tomorrowAfternoonDesc) {
                tomorrowMorningDesc
            } else {
                "${tomorrowMorningDesc}转$tomorrowAfternoonDesc"
            }

            val audioText = getString(R.string.weather_broadcast_prefix) +
                    "，为您播报，今天天气${weatherDescription}，温度${todayTempString}，空气质量${todayAirQuality}，明天天气，${afternoonDesc}，温度$tomorrowTempString，空气质量${tomorrowAirQuality}"
            // If the text is unchanged, the saved file for this area is replayed without a
            // request. Otherwise the text is remembered, a loading dialog is shown and new audio
            // is requested; its result comes back through mWeatherForecastAudioBase64.
            if (mViewModel.mWeatherAudioText == audioText) {
                loadAudio()
            } else {
                mViewModel.mWeatherAudioText = audioText
                LoadingUtils.showAudioLoadingDialog(requireContext())
                mViewModel.text2audio(audioText)
            }
        }
    }


    fun hideAdItems() {
        adapter?.hideLayouts()
    }

    fun showAdItems() {
        adapter?.showLayouts()
    }

    fun scrollToTop() {
        mDataBinding.recyclerView.scrollToPosition(0)
    }

    override fun onDestroy() {
        // The pending stop is cancelled and the pool released, so no callback or sound outlives
        // the fragment.
        handler.removeCallbacks(stopRunnable)
        soundPool?.release()
        super.onDestroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only on a restore with saved state, a loading dialog left open from before is closed.
        savedInstanceState?.let {
            LoadingUtils.closeDialog()
        }
    }

    fun setAddress(address: MyAddressBean.ItemAddressBean) {
        // The new address also changes the audio file path used from now on.
        this.address = address
        mViewModel.initData(address)
    }

    fun postWeatherUpdate(isRight: Boolean, callBack: () -> Unit) {
        if (this::weatherHomeBean.isInitialized) {
            // Entry 1 is read below, so two entries are enough here.
            if (weatherHomeBean.weatherDailyList.size < 2) return

            // Asserts that the view model's current data has a selectPlace.
            WeatherCache.setSelectPlace(mViewModel.totalWeatherData.value?.selectPlace!!)
            WeatherCache.setRealtimeData(weatherHomeBean.realtimeData)

            // With isRight, the callback runs first and the audio event follows 3000 ms later.
            // Otherwise the event is posted at once.
            if (isRight) {
                callBack()
                mDataBinding.refreshLayout.postDelayed({
                    postWeatherEvent()
                }, 3000)
            } else {
                EventBus.getDefault().post(
                    WeatherAudioEvent(
                        weatherHomeBean.realtimeData,
                        weatherHomeBean.weatherDailyList[1],
                        shouldPlay = true,
                        shouldSaveCache = true
                    )
                )
            }
        }
    }

    private fun postWeatherEvent() {
        EventBus.getDefault().post(
            WeatherAudioEvent(
                weatherHomeBean.realtimeData,
                weatherHomeBean.weatherDailyList[1],
                shouldPlay = true,
                shouldSaveCache = true
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeRemoveRed(event: CloseRemoveRedEvent) {
        // Item 0 is redrawn in response to these events.
        adapter?.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignSuccessEvent) {
        adapter?.notifyItemChanged(0)
    }

    fun refreshMemberItems() {
        // This mirrors the data observer: non-members refresh only rows 1, 4 and 7, while members
        // get a full refresh because their positions differ.
        if (ProjectConfig.config.isNotMember()) {
            adapter?.apply {
                notifyItemChanged(1)
                notifyItemChanged(4)
                notifyItemChanged(7)
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {

        // Ad rows are shown or hidden in the adapter to match the event.
        if (event.isAdShown()) {
            showAdItems()
        } else {
            hideAdItems()
        }
    }

    companion object Factory {

        fun newInstance(address: MyAddressBean.ItemAddressBean): WeatherFragment {
            val args = Bundle().apply {
                // The address is stored under the "address" key that loadData reads back.
                putSerializable("address", address)
            }
            val fragment = WeatherFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
