/*
 * Sorts a raw response into success, empty or failed variants, and wraps a response in a one-shot
 * flow.
 */
package com.kt.lib_net.other.http

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

val <T> BaseResponse2<T>.toFlow: Flow<BaseResponse2<T>>
    get() = flow {
        this.emit(this@toFlow)
    }

fun <T> handleHttpOk(data: BaseResponse2<T>): BaseResponse2<T> {
    return if (data.isSucceed()) getHttpSuccessResponse(data)
    else FailedResponse(data.code, data.message)
}

fun <T> getHttpSuccessResponse(response: BaseResponse2<T>): BaseResponse2<T> {
    val data = response.data
    // For example, data = emptyList() gives EmptyResponse, while a non-empty list or any non-null
    // object gives SuccessResponse.
    return if (data == null || (data is List<*> && data.isEmpty()))
        EmptyResponse() else SuccessResponse(data)
}
