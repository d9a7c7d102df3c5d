/*
 * Carries an error code and message, taken from an ERROR entry or given directly, with an optional
 * cause.
 */
package com.kt.lib_net.error

open class ApiException : Exception {

    var errCode: Int = -1
    var errMsg: String = ""


    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        errCode = code
        errMsg = msg
    }
}
