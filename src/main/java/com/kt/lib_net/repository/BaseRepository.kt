package com.kt.lib_net.repository

import com.kt.lib_net.error.ApiException
import com.kt.lib_net.response.BaseResponse
import okhttp3.ResponseBody

open class BaseRepository {
    /**
     * The response's data; a failed response throws ApiException with its code and message.
     */
    suspend fun <T> requestResponse(block: suspend () -> BaseResponse<T>): T {
        val response = block()
        if (response.isFailed()) {
            throw ApiException(response.code, response.msg)
        }
        return response.data
    }

    suspend fun requestResponseBady(block: suspend () -> ResponseBody): ResponseBody? = block()
}
