/*
 * Runs suspend Retrofit calls and turns every outcome into a BaseResponse2 value, toasting
 * user-facing messages. executeHttp classifies the result through handleHttpOk, then
 * handleHttpCode reacts to failure codes. Thrown exceptions become ErrorResponse, and
 * handleException picks a toast by exception type or message text. executePaging exposes the flow
 * of the pager built from the params and page loader.
 */
package com.kt.lib_net.other.http

import androidx.paging.PagingData

import com.kt.lib_net.ToastUtil
import com.kt.lib_net.error.ERROR
import com.kt.lib_net.other.paging.pager
import com.kt.lib_net.other.paging.PagingParams
import com.kt.lib_net.other.paging.PagingResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * http扩展， block：接口调用
 * @param block Service中的接口方法（suspend function）
 * */
suspend fun <T> executeHttp(block: suspend () -> BaseResponse2<T>): BaseResponse2<T> {
    // This placeholder is overwritten on every path that returns.
    var httpBase: BaseResponse2<T> = EmptyResponse()
    // Any Throwable from block but cancellation becomes an ErrorResponse, so callers get a value
    // instead of an exception.
    runCatching {
        httpBase = block()
        return@runCatching httpBase
    }.onSuccess {
        httpBase = handleHttpOk(it)
        // Only FailedResponse keeps a code, so success and empty results trigger no toast here.
        handleHttpCode(httpBase)
    }.onFailure {
        // Rethrown so that coroutine cancellation still propagates.
        if (it is CancellationException) throw it
        httpBase = ErrorResponse(it)
        handleException(httpBase)
    }
    return httpBase
}

fun <T : Any, P : PagingParams> executePaging(pageParams: P, block: suspend (P) -> BaseResponse2<out PagingResponse<T>>): Flow<PagingData<T>> {
    return pager(pageParams, block).flow
}

private fun handleHttpCode(data: BaseResponse2<*>) {
    when (data.code) {
        // TODO: 判断code
        ERROR.INTERNAL_SERVER_ERROR.code -> {
            ToastUtil.toast("服务器错误！")
        }
        ERROR.UNAUTHORIZED.code -> {
            data.message?.firstOrNull()?.let { ToastUtil.toast(it) }
        }
    }
}

private fun handleException(data: BaseResponse2<*>) {
    data.throwable?.run {
        // Branches are tried in order. For example, a ConnectException whose message contains
        // "timeout" shows the timeout toast, and the "Failed to connect to " check only sees
        // exceptions of other types.
        when {
            this is SocketTimeoutException -> {
                ToastUtil.toast("连接超时，请检查网络设置稍后再试！")
            }
            this.message?.contains("timeout") == true -> {
                ToastUtil.toast("连接超时，请检查网络设置稍后再试！")
            }
            this.message?.contains("connect timed out") == true -> {
                ToastUtil.toast("连接超时，请检查网络设置稍后再试！")
            }
            this is UnknownHostException -> {
                ToastUtil.toast("网络未连接或异常")
            }
            this is ConnectException -> {
                ToastUtil.toast("网络未连接或异常")
            }
            this.message?.contains("Failed to connect to ") == true -> {
                ToastUtil.toast("无法连接到服务器，请重试!")
            }
            else -> {
                data.message?.get(0)?.let { ToastUtil.toast(it) }
            }
        }
    }
}
