/*
 * Holds one call's outcome (payload, exception, server messages, code); subclasses specialise it,
 * and success is judged by code 200 alone.
 */
package com.kt.lib_net.other.http

import com.kt.lib_net.ToastUtil

open class BaseResponse2<T>(
    open val data: T? = null,
    open val throwable: Throwable? = null,
    open val message: List<String>? = null,
    open val success: Boolean = false,
    open val code: Int? = null
) {
    fun isSucceed(): Boolean {
        return code != null && code == 200
    }

    val messageIsNotNullOrEmpty: Boolean
        get() = !(message.isNullOrEmpty())

    fun toastMessage(): String {
        if (messageIsNotNullOrEmpty)
            ToastUtil.toast(message!![0])
        // Falls back to an empty string when there are no messages.
        return message?.firstOrNull() ?: ""
    }
}
