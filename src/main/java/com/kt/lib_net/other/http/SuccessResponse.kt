/*
 * Wraps the payload of a code-200 call that is neither null nor an empty list.
 */
package com.kt.lib_net.other.http

data class SuccessResponse<T>(override val data: T) : BaseResponse2<T>()
