/*
 * getApiService rereads URL_SERVER on every call and compares it with baseUrl, the URL the cached
 * apiService was built for.
 */
package com.sollevia.retrofitutilskt

import android.content.Context
import android.preference.PreferenceManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Description:网络请求客户端，服务器地址取自设置项 URL_SERVER，地址变更后重新创建
 */
object RetrofitClient {

    private var baseUrl: String? = null
    private lateinit var apiService: ApiService

    /**
     * Synchronized so concurrent callers never build twice or read apiService before its first
     * assignment.
     */
    @Synchronized
    fun getApiService(context: Context): ApiService {
        val url = PreferenceManager.getDefaultSharedPreferences(context).getString("URL_SERVER", ApiConfig.baseUrl)!!
        // baseUrl starts null, so the first call always builds; a URL without a trailing slash
        // makes Retrofit throw IllegalArgumentException here.
        if (url != baseUrl) {
            apiService = Retrofit.Builder()
                    .baseUrl(url)
                    .client(OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
            baseUrl = url
        }
        return apiService
    }
}
