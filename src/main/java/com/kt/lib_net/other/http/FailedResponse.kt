package com.kt.lib_net.other.http

/**
 * Response whose code was not 200 (or missing); keeps that code and messages.
 */
data class FailedResponse<T>(override val code: Int?, override val message: List<String>?) :
    BaseResponse2<T>()
