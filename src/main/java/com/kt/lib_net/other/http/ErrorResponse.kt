/*
 * Carries an exception thrown during the call, with no code or data.
 */
package com.kt.lib_net.other.http

data class ErrorResponse<T>(override val throwable: Throwable) : BaseResponse2<T>()
