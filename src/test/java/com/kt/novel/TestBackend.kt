package com.kt.novel

import android.os.Looper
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
}
