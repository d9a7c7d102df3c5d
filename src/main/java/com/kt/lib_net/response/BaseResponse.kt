/*
 * Wraps a payload with a status code and message; codes 0 and 200 count as success.
 */
package com.kt.lib_net.response

data class BaseResponse<T>(
    val data: T,
    val code: Int = 0,
    val msg: String = ""
) {
    fun isFailed(): Boolean {
        return code != 0 && code != 200
    }
}
