package com.kt.lib_net.model.login

/**
 * @Description: 青少年模式
 */
data class YoungModeBody(
    val password: String
)
