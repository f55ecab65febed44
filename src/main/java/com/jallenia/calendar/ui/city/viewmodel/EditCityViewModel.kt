/*
 * Holds the city editor's state as LiveData: the saved list, the located city, an edit flag and a
 * signal that a load finished. getAddressList is the only loader, and addPlace reloads through it.
 * Delete, reorder and push send their change to the server and update local state themselves.
 */
package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.net.api
import com.jallenia.base.util.LoadingUtils
import unnamed.AddressStore
import unnamed.LocationHelper

/**
 * The city editor's data: the saved cities and the located city from the server, edit mode, and
 * the edits (add, delete, reorder, push city) sent back to the server. Deleted area ids are collected
 * in [deleteIdList].
 */
class EditCityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _mPlaceListData = MutableLiveData<MutableList<ItemAddressBean>>()
    val mPlaceListData: LiveData<MutableList<ItemAddressBean>> = _mPlaceListData
    private val _mPositionPlaceData = MutableLiveData<ItemAddressBean?>()
    val mPositionPlaceData: LiveData<ItemAddressBean?> = _mPositionPlaceData
    private val _mergeDataSuccess = MutableLiveData<Boolean>()
    val mergeDataSuccess: LiveData<Boolean> = _mergeDataSuccess
    private val _isEditData = MutableLiveData(false)
    val isEditData: LiveData<Boolean> = _isEditData
    val deleteIdList: ArrayList<Int> = ArrayList()

    /** Loads the saved cities and the city of the fix (the last one by default); the selected one is marked. */
    fun getAddressList(location: Pair<String, String>? = LocationHelper.lastLocation()) {
        // With no fix, lat and lon are simply left out of the request.
        val params = HashMap<String, String>()
        location?.let { (lat, lon) ->
            params["lat"] = lat
            params["lon"] = lon
        }
        request({ api.addressList(params) }, LoadingUtils::closeDialog) { bean ->
            AddressStore.save(bean)
            // A selectedAreaId of 0 stands for the located city. For example, 0 marks only the
            // position entry, while 12 marks only the saved city whose areaId is 12.
            val selected = AddressStore.selectedAreaId
            // When the answer has no located city, an empty ItemAddressBean is posted, so this
            // path never posts null.
            val position = bean.position ?: ItemAddressBean()
            position.isSelect = selected == 0
            bean.list.forEach { it.isSelect = it.areaId == selected }
            _mPositionPlaceData.value = position
            _mPlaceListData.value = bean.list
            _mergeDataSuccess.value = true
        }
    }

    fun setEditStatus(isEdit: Boolean) {
        _isEditData.value = isEdit
    }

    fun setCurrentPlace(places: MutableList<ItemAddressBean>) {
        _mPlaceListData.value = places
    }

    /** Saves the cities' current order. */
    fun editPlaceByNet() {
        // Sends the ids in the list's current order, comma-separated. For example, areas 3, 8 and
        // 5 become "3,8,5".
        val ids = _mPlaceListData.value.orEmpty().joinToString(",") { it.areaId.toString() }
        request({ api.sortAddress(hashMapOf("areaIds" to ids)) }, LoadingUtils::closeDialog) {}
    }

    /** Removes the located city from the list until the next fix. */
    fun delCurrentPlace() {
        LocationHelper.updateLocationState(true)
        _mPositionPlaceData.value = ItemAddressBean()
    }

    /** Adds the area to the saved cities, then reloads them (mergeDataSuccess). */
    fun addPlace(areaId: Int) {
        request({ api.addAddress(hashMapOf("areaId" to areaId.toString())) }, LoadingUtils::closeDialog) { getAddressList() }
    }

    fun delPlace(bean: ItemAddressBean) {
        deleteIdList.add(bean.areaId)
        request({ api.delAddress(hashMapOf("areaId" to bean.areaId.toString())) }, LoadingUtils::closeDialog) {}
    }

    /** Makes the city at [position] the one whose weather is pushed. */
    fun setPush(position: Int) {
        // Nothing is sent when no list is loaded or the position is out of range.
        val places = _mPlaceListData.value ?: return
        val bean = places.getOrNull(position) ?: return
        request({ api.pushAddress(hashMapOf("areaId" to bean.areaId.toString())) }, LoadingUtils::closeDialog) {
            // The identity test sets exactly one saved city to 1, and the located city is set to
            // 0. Both LiveData are then given their own objects again, so observers fire after the
            // in-place change.
            places.forEach { it.defaultPush = if (it === bean) 1 else 0 }
            _mPositionPlaceData.value?.defaultPush = 0
            _mPlaceListData.value = places
            _mPositionPlaceData.value = _mPositionPlaceData.value
        }
    }
}
