/*
 * Default failure handling for request callbacks: onError toasts any non-null message, while
 * onLoginFail clears the stored user session and posts a "login" event when the code is an unlogin
 * or unauthorized code, and toasts the message otherwise.
 */
package com.kt.lib_net.callback

import com.kt.lib_base.event_bus_data.LoginMessageBean
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.error.ERROR

/**
 * @Description: 请求接口失败的时候的回调
 *
 */

interface IApiErrorCallback {

    fun onError(code: Int?, error: String?) {
        if (error != null) {
            ToastUtil.toast(error)
        }
    }

    fun onLoginFail(code: Int?, error: String?) {
        val codeList = listOf(ERROR.UNLOGIN_0.code,
            ERROR.UNLOGIN_1.code,
            ERROR.UNLOGIN_2.code,
            ERROR.UNLOGIN_3.code,
            ERROR.UNLOGIN_4.code,
            ERROR.UNLOGIN_5.code,
            ERROR.UNAUTHORIZED.code)
        // A null code matches none of the listed codes, so it takes the toast branch.
        if (code in codeList) {
            clearData(this)
        } else {
            if (error != null) {
                ToastUtil.toast(error)
            }
        }
    }

    /**
     * Each saved user field is overwritten with an empty string or 0, then a LoginMessageBean with
     * empty values is posted so listeners see the signed-out state.
     */
    private fun clearData(callback: IApiErrorCallback) {
        MMKVUtils.getInstance().save("token", "")
        MMKVUtils.getInstance().save("userId", 0)
        MMKVUtils.getInstance().save("userName", "")
        MMKVUtils.getInstance().save("nickName", "")
        MMKVUtils.getInstance().save("mobile", "")
        MMKVUtils.getInstance().save("avatar", "")
        MMKVUtils.getInstance().save("open_id", "")

        val loginMessage = LoginMessageBean("", 0, "")
        EventBusUtil.post("login", loginMessage)
    }
}
