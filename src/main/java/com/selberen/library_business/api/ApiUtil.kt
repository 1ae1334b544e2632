/*
 * Builds ApiService instances for any base URL. They all share one lazily created OkHttp client
 * with 15-second connect and read timeouts and the shared header interceptor.
 */
package com.selberen.library_business.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**创建 Retrofit 接口 */
object ApiUtil {

    private val mClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(MyInterceptor.getInstance())
            .build()
    }

    fun createApiService(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(mClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)
}
