/*
 * Checks what application start-up leaves in place: KtApp and ReaderApp hold the application
 * context, the reader's RetrofitUtil has a client, MMKV returns what it stores, and EventBusUtil
 * delivers a post to a resumed owner. The second test checks how ExceptionHandler maps an HTTP 401
 * and a socket timeout to its error codes and messages.
 */
package com.kt.novel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.error.ERROR
import com.kt.lib_net.error.ExceptionHandler
import com.kt.reader.ReaderApp
import com.kt.reader.reader_http.http.RetrofitUtil
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsModulesStoreAndEvents() {
        // Robolectric builds this application from the manifest and runs its onCreate before the
        // test body.
        val app = ApplicationProvider.getApplicationContext<KtApp>()
        assertSame(app, KtApp.appContext)
        // ReaderApp ran from ModuleConfig: its context is set and RetrofitUtil has its client.
        assertSame(app, ReaderApp.appContext)
        assertNotNull(RetrofitUtil.getInstance(1).callFactory())

        MMKVUtils.getInstance().save("token", "abc")
        // A Long is stored and read back with readLong, so the typed read is covered too.
        MMKVUtils.getInstance().save("read_time", 42L)
        assertEquals("abc", MMKVUtils.getInstance().read("token"))
        assertEquals(42L, MMKVUtils.getInstance().readLong("read_time"))

        // A minimal owner with its own registry. Moving it to RESUMED below makes it active, so
        // the observer may receive.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val received = mutableListOf<Any>()
        EventBusUtil.getMessage("login", { received.add(it) }, owner)
        // No looper is idled between post and the check, so delivery is expected by the time post
        // returns.
        EventBusUtil.post("login", "hello")
        assertEquals(listOf<Any>("hello"), received)
    }

    @Test
    fun exceptionHandlerMapsHttpStatusAndTimeout() {
        // Response.error builds a 401 with an empty body, which HttpException wraps as Retrofit
        // does.
        val unauthorized = HttpException(Response.error<Any>(401, "".toResponseBody()))
        val ex = ExceptionHandler.handleException(unauthorized)
        assertEquals(ERROR.UNAUTHORIZED.code, ex.errCode)
        assertEquals(ERROR.UNAUTHORIZED.errMsg, ex.errMsg)

        val timeout = ExceptionHandler.handleException(SocketTimeoutException("timeout"))
        assertEquals(ERROR.TIMEOUT_ERROR.code, timeout.errCode)
    }
}
