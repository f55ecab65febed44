/*
 * Fetches one city's weather through the base request helper and turns broadcast text into audio
 * through execute on the IO dispatcher. Results go out on LiveData: the weather with its city
 * attached, and the audio as the string the server returns. The playback flag and the last text
 * are public so the screen can update them too.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One city's weather from the server, and the weather broadcast made into audio. */
class WeatherViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _totalWeatherData = MutableLiveData<HomeWeatherTotalData>()
    val totalWeatherData: LiveData<HomeWeatherTotalData> = _totalWeatherData

    /** True while the broadcast plays. */
    val mWeatherForecastPlayStatus = MutableLiveData<Boolean>()

    private val _audioBase64 = MutableLiveData<String>()
    val mWeatherForecastAudioBase64: LiveData<String> = _audioBase64

    /** The text of the broadcast whose audio was asked for last. */
    var mWeatherAudioText: String? = null

    /** Loads the city's weather; a refresh asks the server in the same way. */
    fun initData(address: MyAddressBean.ItemAddressBean, isRefresh: Boolean = false) {
        val params = hashMapOf(
            "areaId" to address.areaId.toString(), "lat" to address.lat.toString(), "lon" to address.lon.toString()
        )
        request({ api.weather(params) }) {
            // Tags the response with the requested city so observers know which place it
            // describes.
            it.selectPlace = address
            _totalWeatherData.value = it
        }
    }

    fun text2audio(text: String) {
        viewModelScope.launch {
            // withContext brings the result back to the main dispatcher, where LiveData's value
            // may be set.
            when (val result = withContext(Dispatchers.IO) { execute { api.text2audio(hashMapOf("text" to text)) } }) {
                is Result.Success -> _audioBase64.value = result.data
                else -> {
                    // On any failure the loading dialog closes, the remembered text is dropped and
                    // playback is reported as stopped before the toast.
                    LoadingUtils.closeDialog()
                    mWeatherAudioText = null
                    mWeatherForecastPlayStatus.value = false
                    ToastUtil.showShort("播放失败，请重试")
                }
            }
        }
    }
}
