/*
 * Sends the region id as the request's id parameter and publishes the returned places on
 * cityLiveData; each result replaces the one observers saw before.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.api

/** Loads the child places of a region (an empty id gives the top level) into cityLiveData. */
class CityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _cityLiveData = MutableLiveData<List<Place>>()
    /**
     * This read-only view is handed to the screen; only this class writes.
     */
    val cityLiveData: LiveData<List<Place>> = _cityLiveData

    fun doSelectCity(id: String) {
        request({ api.selectCity(hashMapOf("id" to id)) }) { _cityLiveData.value = it }
    }
}
