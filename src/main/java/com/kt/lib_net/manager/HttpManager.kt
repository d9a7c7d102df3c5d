/*
 * Builds one Retrofit instance over an OkHttp client with 12-second timeouts, body logging, common
 * headers and a connectivity check, and creates service proxies from it.
 */
package com.kt.lib_net.manager

import com.kt.lib_base.application.BaseApplication
import com.kt.lib_base.utils.LogUtil
import com.kt.lib_base.utils.NetworkUtil
import com.kt.lib_net.error.ERROR
import com.kt.lib_net.error.NoNetWorkException
import com.kt.lib_net.interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {
    /**
     * Built once when HttpManager is first used; all services share this client and base URL. The
     * system property novel.api.host points it at another host, for runs and tests on this machine.
     */
    private val mRetrofit = Retrofit.Builder()
        .client(initOkHttpClient())
        .baseUrl(System.getProperty("novel.api.host") ?: "https://api.novel.example")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * apiService must be an interface, since Retrofit.create rejects other classes.
     */
    fun <T> create(apiService: Class<T>): T {
        return mRetrofit.create(apiService)
    }

    private fun initOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)

        val loggingInterceptor =
            HttpLoggingInterceptor {
                LogUtil.i("okhttp","data:$it")
            }
        // Level BODY logs the headers and full bodies of each call through LogUtil under the
        // "okhttp" tag.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // As a network interceptor, logging sees the request after the application interceptors
        // below have changed it, and runs only when a connection is actually made.
        builder.addNetworkInterceptor(loggingInterceptor)
        builder.addInterceptor(HeaderInterceptor())//设置统一头部
        // 无网络时直接抛出异常，不发起请求
        builder.addInterceptor(object :Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                // Runs after HeaderInterceptor, since application interceptors run in the order
                // they were added, but before any connection or logging happens.
                if (!NetworkUtil.isConnected(BaseApplication.getInstance().applicationContext)){
                    throw NoNetWorkException(ERROR.NETWORD_ERROR)
                }
                return chain.proceed(chain.request())
            }

        })
        return builder.build()
    }
}
