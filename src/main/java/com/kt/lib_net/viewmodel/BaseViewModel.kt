/*
 * Base ViewModel whose coroutines live in viewModelScope, so clearing the ViewModel cancels them.
 * launchUI hands the errCode and errMsg pair to one callback. launchFlow unwraps a BaseResponse
 * through BaseRepository.requestResponse and sends failures to the IApiErrorCallback, chosen by
 * code.
 */
package com.kt.lib_net.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.error.ERROR
import com.kt.lib_net.repository.BaseRepository
import com.kt.lib_net.error.ExceptionHandler
import com.kt.lib_net.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Requests run on the main thread in viewModelScope; every failure goes through ExceptionHandler.
 */
open class BaseViewModel : ViewModel() {

    /**
     * The codes that count as a lost login: the six UNLOGIN codes plus 401.
     */
    private val loginFailCodes = listOf(
        ERROR.UNLOGIN_0.code, ERROR.UNLOGIN_1.code, ERROR.UNLOGIN_2.code, ERROR.UNLOGIN_3.code,
        ERROR.UNLOGIN_4.code, ERROR.UNLOGIN_5.code, ERROR.UNAUTHORIZED.code
    )

    fun launchUI(error: (Int?, String?) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Throwable) {
                val ex = ExceptionHandler.handleException(e)
                error(ex.errCode, ex.errMsg)
            }
        }

    /**
     * Unwraps the BaseResponse into success; a failed one goes to onError, or to onLoginFail for the
     * not-logged-in codes. showLoading is on while the request runs.
     */
    fun <T> launchFlow(
        error: IApiErrorCallback,
        block: suspend () -> BaseResponse<T>,
        showLoading: ((Boolean) -> Unit)? = null,
        success: (T) -> Unit
    ): Job = viewModelScope.launch(Dispatchers.Main) {
        showLoading?.invoke(true)
        try {
            // requestResponse throws ApiException for a failed response, so failed answers and
            // thrown errors both reach the catch below.
            success(BaseRepository().requestResponse(block))
        } catch (e: Throwable) {
            val ex = ExceptionHandler.handleException(e)
            // For example, 10001 calls onLoginFail, while 500 calls onError.
            if (ex.errCode in loginFailCodes) {
                error.onLoginFail(ex.errCode, ex.errMsg)
            } else {
                error.onError(ex.errCode, ex.errMsg)
            }
        } finally {
            // finally turns loading off after success, failure or cancellation.
            showLoading?.invoke(false)
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    open fun upData() {
    }
}
