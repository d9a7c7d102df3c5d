/*
 * Adds common headers to every outgoing request, the stored token as Authorization when one exists
 * and a JSON content type, then passes the rebuilt request down the chain.
 */
package com.kt.lib_net.interceptor

import com.kt.lib_base.utils.MMKVUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 功能描述：网络访问统一头部参数
 */
class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        val token = MMKVUtils.getInstance().read("token")
        // A null token adds no Authorization header; a present token is sent as is, with no prefix
        // added.
        if (token !== null) {
            builder.addHeader("Authorization", token)
        }
        builder.addHeader("Content-type", "application/json; charset=utf-8")
        return chain.proceed(builder.build())
    }
}
