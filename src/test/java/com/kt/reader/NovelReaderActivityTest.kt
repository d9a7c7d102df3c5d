/*
 * Runs the reader activity under Robolectric against the test backend: the first chapter renders
 * and volume keys turn pages, an unreachable reader client shows the network toast, and closing
 * mid-load raises no crash. Book details come from the API. The last two tests swap the reader
 * module's Retrofit client to control its network.
 */
package com.kt.reader

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.KeyEvent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import com.kt.novel.TestBackend
import com.kt.reader.page.PageLoader
import com.kt.reader.page.PageView
import com.kt.reader.reader_http.http.RetrofitUtil
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NovelReaderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the reader through its public start, with the book the API gives. */
    private fun start(bookId: Int): ActivityScenario<NovelReaderActivity> {
        NovelReaderActivity.startActivity(app, runBlocking { ApiManager.api.bookDetail(bookId) }.data, true)
        // startActivity only records its intent on the application's shadow; launching that intent
        // keeps the extras the public entry point builds.
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    /** The lines of text the page view draws. */
    private fun lines(view: PageView): List<String> {
        val out = mutableListOf<String>()
        // Renders onto an off-screen bitmap through a canvas that keeps each string passed to this
        // drawText overload, in drawing order; text drawn through other overloads is not captured.
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { out += text }
        })
        return out
    }

    @Test
    fun showsTheFirstChapterAndVolumeKeysTurnPages() {
        TestBackend.server
        // The reading page's brightness bar keeps a Float of 0..255.
        MMKVUtils.getInstance().save("read_brightness", 51f)
        start(4).use { scenario ->
            lateinit var activity: NovelReaderActivity
            scenario.onActivity { activity = it }
            TestBackend.waitFor { activity.mPageLoader!!.pageStatus == PageLoader.STATUS_FINISH }
            // The stored 51 of 255 becomes a window brightness of 51 / 255 = 0.2.
            assertEquals(0.2f, activity.window.attributes.screenBrightness, 0.01f)
            val view = activity.findViewById<PageView>(R.id.pageView)!!
            val first = lines(view)
            assertEquals("第一章 末班车", first[0])
            assertTrue(first.drop(1).joinToString("").startsWith("\u3000\u3000每天夜里十一点四十分"))

            // Volume down turns one page forward, so the drawn lines differ; volume up turns back,
            // so they match the first page again. A true result means the activity consumed the
            // key.
            assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
            assertNotEquals(first, lines(view))
            assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
            assertEquals(first, lines(view))
        }
    }

    @Test
    fun unreachableServerGivesRxCallBackToast() {
        TestBackend.server
        // The reader API's client goes through a closed port; the next test's start sets it again.
        val closed = ServerSocket(0).use { it.localPort }
        RetrofitUtil.initRetrofit(OkHttpClient.Builder().proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closed))).build())
        start(5).use {
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("网络未连接或异常", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun leavingWhileAChapterLoadsDoesNotCrash() {
        TestBackend.server
        // The chapter text is held back until the reader is closed.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        RetrofitUtil.initRetrofit(OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith(".txt")) { asked.countDown(); answer.await() }
            chain.proceed(chain.request())
        }.build())
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected here for the assertion; finally puts
        // the previous handler back.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            start(6).use { TestBackend.waitFor { asked.count == 0L } }
            answer.countDown()
            // Waits up to about two seconds, 100 polls of 20 ms each, and stops waiting once a
            // crash appears.
            repeat(100) { if (crashes.isEmpty()) Thread.sleep(20) }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            answer.countDown()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
