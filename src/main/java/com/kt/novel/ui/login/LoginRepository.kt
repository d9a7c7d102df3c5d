/*
 * Exposes login-related endpoints of ApiManager.loginApi as suspend functions. Each one passes its
 * API call as a lambda to requestResponse, which it inherits from BaseRepository, and returns that
 * result. The class holds no state of its own.
 */
package com.kt.novel.ui.login

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.login.InitDataResult
import com.kt.lib_net.model.login.LoginResult
import com.kt.lib_net.model.login.YoungModeBody
import com.kt.lib_net.repository.BaseRepository

class LoginRepository : BaseRepository() {

    suspend fun login(username: String, code: String, type: String): LoginResult {
        return requestResponse { ApiManager.loginApi.login(username, code, type) }
    }

    suspend fun logout(): Any {
        return requestResponse { ApiManager.loginApi.logout() }
    }

    suspend fun signOut(): Any {
        return requestResponse { ApiManager.loginApi.signOut() }
    }

    suspend fun getInitData(versionName: String): InitDataResult {
        return requestResponse { ApiManager.loginApi.getInitData(versionName) }
    }

    suspend fun setYoungModePwd(pwd: String): Any {
        // The password string is wrapped in a YoungModeBody for the request. verifyYoungModePwd
        // builds the same body type when it sends a password for checking.
        val youngModeBody = YoungModeBody(pwd)
        return requestResponse { ApiManager.loginApi.setYoungModePwd(youngModeBody) }
    }

    suspend fun verifyYoungModePwd(pwd: String): Any {
        val youngModeBody = YoungModeBody(pwd)
        return requestResponse { ApiManager.loginApi.verifyYoungModePwd(youngModeBody) }
    }
}
