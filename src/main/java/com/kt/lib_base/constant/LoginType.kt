package com.kt.lib_base.constant

/**
 * The login kinds, with the type value the login call sends.
 */
enum class LoginType(val value: String) {
    WX("wx"),
}
