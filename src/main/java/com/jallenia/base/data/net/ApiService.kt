/*
 * Declares the backend's calls as Retrofit suspend functions, each a form-encoded POST whose
 * @FieldMap entries become the form body. Callers build a HashMap of fields and pass the call to
 * BaseViewModel.request or execute, which hands on the payload only when code is 200. Calls typed
 * BaseResponse<Any?> are judged by code and msg alone, because their data has no type.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.LoginBean
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.bean.VipPayAlipayBean
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's backend: every call is a form-encoded POST answered as {code, msg, data}. */
interface ApiService {
    @FormUrlEncoded
    @POST("api/realName")
    suspend fun realName(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/sendSmsCode")
    suspend fun sendSmsCode(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    /**
     * smsLogin, wechatLogin, userInfo and doBindWechat all answer a LoginBean, the shape
     * UserInfoManager.loginSuccess stores.
     */
    @FormUrlEncoded
    @POST("api/smsLogin")
    suspend fun smsLogin(@FieldMap params: HashMap<String, String>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("api/wechatLogin")
    suspend fun wechatLogin(@FieldMap params: HashMap<String, String>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("api/userInfo")
    suspend fun userInfo(@FieldMap params: HashMap<String, String>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("api/deleteAccount")
    suspend fun deleteAccount(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    /**
     * The list items are MyItemListModel from the calendar UI package.
     */
    @FormUrlEncoded
    @POST("api/myItemList")
    suspend fun myItemList(@FieldMap params: HashMap<String, String>): BaseResponse<List<MyItemListModel>>

    /**
     * One call answers a city's whole page: WeatherHomeBean plus the selected day and the
     * forty-day trend.
     */
    @FormUrlEncoded
    @POST("api/weather")
    suspend fun weather(@FieldMap params: HashMap<String, String>): BaseResponse<HomeWeatherTotalData>

    /**
     * The payload is a bare String.
     */
    @FormUrlEncoded
    @POST("api/text2audio")
    suspend fun text2audio(@FieldMap params: HashMap<String, String>): BaseResponse<String>

    /**
     * Answers one level of the city tree as Place items, each carrying its level.
     */
    @FormUrlEncoded
    @POST("api/selectCity")
    suspend fun selectCity(@FieldMap params: HashMap<String, String>): BaseResponse<List<Place>>

    /**
     * Answers a list of year and title pairs.
     */
    @FormUrlEncoded
    @POST("api/todayInHistory")
    suspend fun todayInHistory(@FieldMap params: HashMap<String, String>): BaseResponse<List<TodayInHistoryBean>>

    /**
     * One MyAddressBean holds the saved cities, the located city and all addable areas;
     * addAddress, delAddress, sortAddress and pushAddress answer only code and msg.
     */
    @FormUrlEncoded
    @POST("api/addressList")
    suspend fun addressList(@FieldMap params: HashMap<String, String>): BaseResponse<MyAddressBean>

    @FormUrlEncoded
    @POST("api/addAddress")
    suspend fun addAddress(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/delAddress")
    suspend fun delAddress(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/sortAddress")
    suspend fun sortAddress(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/pushAddress")
    suspend fun pushAddress(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    /**
     * Answers a VipInfoBean, whose isMember UserInfoManager.updateMemberInfo stores.
     */
    @FormUrlEncoded
    @POST("api/doCalendarMemberInfo")
    suspend fun doCalendarMemberInfo(@FieldMap params: HashMap<String, String>): BaseResponse<VipInfoBean>

    /**
     * The two purchase calls differ only in their answer: WeChat prepay fields here, a signed
     * Alipay order string below.
     */
    @FormUrlEncoded
    @POST("api/doCalendarPurchaseMember")
    suspend fun doCalendarPurchaseMember(@FieldMap params: HashMap<String, String>): BaseResponse<VipPayWechatBean>

    @FormUrlEncoded
    @POST("api/doCalendarPurchaseMemberAlipay")
    suspend fun doCalendarPurchaseMemberAlipay(@FieldMap params: HashMap<String, String>): BaseResponse<VipPayAlipayBean>

    @FormUrlEncoded
    @POST("api/doBindWechat")
    suspend fun doBindWechat(@FieldMap params: HashMap<String, String>): BaseResponse<LoginBean>
}
