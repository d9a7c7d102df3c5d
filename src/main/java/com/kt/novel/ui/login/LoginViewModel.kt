/*
 * Runs login, logout, sign-out and startup-data requests for the UI and publishes each result
 * through its own LiveData field. Each method passes launchUI an error lambda and a body. The body
 * asks a lazily created LoginRepository and posts the result. The error lambda toasts the message
 * and posts null, so observers must read null as failure.
 */
package com.kt.novel.ui.login

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.login.InitDataResult
import com.kt.lib_net.model.login.LoginResult
import com.kt.lib_net.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

    val loginLiveData = MutableLiveData<LoginResult>()
    val logoutLiveData = MutableLiveData<Any>()
    val signOutLiveData = MutableLiveData<Any>()
    val initLiveData = MutableLiveData<InitDataResult>()
    private val loginRepository by lazy { LoginRepository() }

    companion object {
        /**
         * Lives in the companion object, so every LoginViewModel instance shares this one
         * LiveData.
         */
        @JvmStatic
        var wxCode: MutableLiveData<String> = MutableLiveData()
    }

    /**
     * Returns loginLiveData before the request finishes; callers observe it for the later result.
     */
    fun login(phoneNum: String, code: String, type: String): MutableLiveData<LoginResult> {
        launchUI({ code: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            loginLiveData.value = null
        }) {
            val result = loginRepository.login(phoneNum, code, type)
            loginLiveData.value = result

        }
        return loginLiveData
    }

    fun logout(): MutableLiveData<Any> {
        launchUI({ code: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            logoutLiveData.value = null
        }) {
            val result = loginRepository.logout()
            logoutLiveData.value = result

        }
        return logoutLiveData
    }

    /**
     * Unlike logout, this returns nothing; observe signOutLiveData directly.
     */
    fun signOut() {
        launchUI({ code: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            signOutLiveData.value = null
        }) {
            val result = loginRepository.signOut()
            signOutLiveData.value = result

        }
    }

    fun getInitData(versionName: String) {
        launchUI({ code: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            initLiveData.value = null
        }) {
            val result = loginRepository.getInitData(versionName)
            initLiveData.value = result

        }
    }
}
