package com.kt.lib_net.model.login

/**
 * @Description: 登录结果对象
 */
data class LoginResult(
    val access_token: String,
    val avatar: String,
    val created_at: Any,
    val expires_in: Int,
    val id: Int,
    val mobile: String,
    val nickname: String,
    val refresh_token: String,
    val status: Int,
    val token_type: String,
    val username: String,
    val openid: String
)
