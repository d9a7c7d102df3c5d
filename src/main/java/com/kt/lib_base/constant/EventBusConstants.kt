package com.kt.lib_base.constant

/**
 * 用于post和receive的eventbus的指定key
 * 登入
 */
const val EVENT_BUS_KEY_LOGIN = "login"

/**
 * 用于post和receive的eventbus的指定key
 * 登出
 */
const val EVENT_BUS_KEY_LOGOUT = "logout"
