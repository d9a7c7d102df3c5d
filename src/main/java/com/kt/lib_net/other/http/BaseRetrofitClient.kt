/*
 * One lazily built OkHttp client backs one shared Retrofit builder with Gson conversion. The
 * client has a logging interceptor, a 20-second connect timeout and subclass tweaks. getService
 * creates service proxies from that builder, and subclasses customise both builders through the
 * two open hooks.
 */
package com.kt.lib_net.other.http

import com.kt.lib_base.constant.AppConstant
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(getHttpLoggingInterceptor())
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS).apply {
                // The hook runs after the interceptor and timeout are set, so a subclass can add
                // to or override them.
                handleOkHttpBuilder(this)
            }.build()
    }

    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * BODY logs full request and response bodies for every call, in debug builds only.
     */
    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // 日志显示级别
        loggingInterceptor.level = if (AppConstant.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    fun <Service> getService(serviceClass: Class<Service>, baseUrl: String): Service {
        // The shared builder is mutated on each call, so this base URL persists for later calls
        // until replaced. The hook below also runs again every time.
        retrofitBuilder.baseUrl(baseUrl)
        handleRetrofitBuilder(retrofitBuilder)
        return retrofitBuilder.build().create(serviceClass)
    }

    /**
     * 设置OkHttp的参数
     */
    protected open fun handleOkHttpBuilder(builder: OkHttpClient.Builder) {}

    /**
     * 设置Retrofit.Builder的参数
     */
    protected open fun handleRetrofitBuilder(builder: Retrofit.Builder) {}

    companion object CLIENT {

        private const val TIME_OUT = 20
    }
}
