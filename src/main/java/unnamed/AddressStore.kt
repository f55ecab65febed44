/*
 * Every property decodes the saved MMKV values afresh on each access, with no cache, so reads
 * always follow the latest save.
 */
package unnamed

import com.google.gson.Gson
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.MMKVUtil

/**
 * The weather cities as last saved on this device: "myAddress" holds the server's answer
 * (MyAddressBean as JSON), "selectAreaId" the chosen city (0 for the located one).
 */
object AddressStore {
    /**
     * When nothing is saved (empty string), an empty MyAddressBean is used, so the lists and
     * position below fall back to its defaults.
     */
    private val address: MyAddressBean
        get() = MMKVUtil.decodeString("myAddress").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, MyAddressBean::class.java) } ?: MyAddressBean()

    val addressList: List<MyAddressBean.ItemAddressBean> get() = address.list

    val areas: List<MyAddressBean.ItemAddressBean> get() = address.areas

    /**
     * With no located position, a blank item is returned.
     */
    val currentAddress: MyAddressBean.ItemAddressBean get() = address.position ?: MyAddressBean.ItemAddressBean()

    val selectedAreaId: Int get() = MMKVUtil.decodeInt("selectAreaId")

    /** The chosen city: the located one for id 0, else the saved one with that id; null when there is none. */
    val selectedAddress: MyAddressBean.ItemAddressBean?
        get() = if (selectedAreaId == 0) currentAddress.takeIf { it.areaName.isNotEmpty() }
        else (addressList + currentAddress).firstOrNull { it.areaId == selectedAreaId }

    /** Keeps the cities the server answered. */
    fun save(bean: MyAddressBean) {
        MMKVUtil.encode("myAddress", Gson().toJson(bean))
    }
}
