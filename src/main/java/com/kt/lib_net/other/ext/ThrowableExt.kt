package com.kt.lib_net.other.ext

import com.kt.lib_net.error.ExceptionHandler

/**
 * The message to show for a failed request, as ExceptionHandler words it.
 */
fun Throwable.getMsg(): String = ExceptionHandler.handleException(this).errMsg

val Throwable.msg: String @JvmName("msg") get() = getMsg()
