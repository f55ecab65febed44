/*
 * Builds the Retrofit service on first use and caches it with the base URL it was made for;
 * reading api again rebuilds only when the baseUrl setting has changed.
 */
package com.jallenia.base.data.net

import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.baseUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private var client: Pair<String, ApiService>? = null

/** The API service for the base URL that the settings give now. */
val api: ApiService
    get() {
        val url = baseUrl
        client?.let { if (it.first == url) return it.second }
        // The token is read per request, so a sign-in or logout takes effect without a rebuild;
        // signed out, the header is empty.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", UserInfoManager.token).build())
        }.build()
        val service = Retrofit.Builder().baseUrl(url).client(http)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        client = url to service
        return service
    }

/** The same service, for callers that ask for it by function. */
@JvmName("apiService")
fun getApi(): ApiService = api
