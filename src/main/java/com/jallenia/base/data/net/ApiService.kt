package com.jallenia.base.data.net

import com.jallenia.base.data.bean.HomeWeatherTotalData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's backend: every call is a form-encoded POST answered as {code, msg, data}. */
interface ApiService {
    @FormUrlEncoded
    @POST("api/realName")
    suspend fun realName(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("api/weather")
    suspend fun weather(@FieldMap params: HashMap<String, String>): BaseResponse<HomeWeatherTotalData>

    @FormUrlEncoded
    @POST("api/text2audio")
    suspend fun text2audio(@FieldMap params: HashMap<String, String>): BaseResponse<String>
}
