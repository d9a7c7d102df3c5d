package com.kt.novel

import android.os.Looper
import com.kt.lib_base.event_bus_data.LoginMessageBean
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import kotlinx.coroutines.runBlocking
import com.kt.stubserver.StubServer
import org.robolectric.Shadows.shadowOf

/**
 * The stub server that tests run the app against: started once, on the port of the host setting
 * that surefire gives the app.
 */
object TestBackend {
    val server: StubServer by lazy {
        StubServer.start(java.net.URI(System.getProperty("novel.api.host")).port)
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in through the stub and saves the session as WechatLoginPage's observer does. */
    fun login(mobile: String): LoginMessageBean {
        val it = runBlocking { ApiManager.loginApi.login(mobile, "123456", "") }.data
        MMKVUtils.getInstance().apply {
            save("token", "${it.token_type} ${it.access_token}")
            save("userId", it.id)
            save("userName", it.username)
            save("nickName", it.nickname)
            save("mobile", it.mobile)
            save("avatar", it.avatar)
            save("open_id", it.openid)
        }
        return LoginMessageBean(it.nickname, it.id, it.avatar)
    }
}
