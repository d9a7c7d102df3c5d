/*
 * Holds one service proxy per API interface; each is made by HttpManager.create on first access,
 * then reused, so all share one client.
 */
package com.kt.lib_net.manager

import com.kt.lib_net.api.ApiInterface
import com.kt.lib_net.api.CommonApiInterface
import com.kt.lib_net.api.LoginApiInterface

object ApiManager {
    val api: ApiInterface by lazy { HttpManager.create(ApiInterface::class.java) }

    val loginApi: LoginApiInterface by lazy { HttpManager.create(LoginApiInterface::class.java) }

    val commonApi: CommonApiInterface by lazy { HttpManager.create(CommonApiInterface::class.java) }
}
