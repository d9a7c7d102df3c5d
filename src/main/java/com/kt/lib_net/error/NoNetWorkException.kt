/*
 * An IOException that copies its code and message from an ERROR entry, with an optional cause.
 */
package com.kt.lib_net.error

import java.io.IOException

class NoNetWorkException : IOException {

    var errCode: Int = -1
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }
}
