/*
 * Robolectric tests for the base, network and reader layers, most of them run against the stub
 * server behind TestBackend. Tests that send requests first read TestBackend.server, so the lazy
 * server is running before any call goes out. Work that runs on the main looper is awaited with
 * TestBackend.waitFor, which idles that looper between checks. The MMKV store and
 * AppConstant.isDebug are process-wide. Tests that change them put back the value later tests rely
 * on, or leave a value those tests do not read.
 */
package com.kt.lib_net

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.kt.lib_base.ActivityController
import com.kt.lib_base.R
import com.kt.lib_base.constant.AppConstant
import com.kt.lib_base.getThemeColor
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.other.http.BaseResponse2
import com.kt.lib_net.other.http.FailedResponse
import com.kt.lib_net.other.http.executeHttp
import com.kt.lib_net.other.http.executePaging
import com.kt.lib_net.other.paging.NovelPagingParams
import com.kt.lib_net.response.BaseResponse
import com.kt.lib_net.viewmodel.BaseViewModel
import com.kt.novel.TestBackend
import com.kt.novel.widget.BasicTabRow
import com.kt.novel.widget.CustomScrollableTabRow
import com.kt.reader.reader_http.http.ApiService
import com.kt.reader.reader_http.http.RetrofitUtil
import com.kt.reader.reader_http.http.RxCallBack
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SharedLayersTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun launchFlowRoutesFailuresToOnErrorAndLoginFailures() {
        TestBackend.server
        val viewModel = BaseViewModel()
        val errors = mutableListOf<Int?>()
        val loading = mutableListOf<Boolean>()
        // launchFlow takes the error callback, the request block, a loading listener and a success
        // block. The block returns code 400, so the test expects onError with 400 and no -1 from
        // the success block. It also expects loading to be reported as true and then false.
        viewModel.launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                errors.add(code)
            }
        }, { BaseResponse("", 400, "bad request") }, { loading.add(it) }) { errors.add(-1) }
        // launchFlow works asynchronously, so the lists are read only after the looper has run the
        // callbacks.
        TestBackend.waitFor { errors.isNotEmpty() }
        assertEquals(listOf<Int?>(400), errors)
        assertEquals(listOf(true, false), loading)

        // Without a session the server answers a user's call with a not-logged-in code:
        // IApiErrorCallback's own onLoginFail clears the saved session.
        MMKVUtils.getInstance().save("token", "")
        // A non-empty nickName is saved first, so that the clearing done by the default
        // onLoginFail shows up at the last assertion.
        MMKVUtils.getInstance().save("nickName", "reader")
        var done = false
        // The loading listener sets done when loading turns false, which marks the end of the call
        // whatever its outcome.
        viewModel.launchFlow(object : IApiErrorCallback {}, { ApiManager.api.getReadRecordList() },
            { if (!it) done = true }) { }
        TestBackend.waitFor { done }
        assertEquals("", MMKVUtils.getInstance().read("nickName"))
    }

    @Test
    fun pagerLoadsTheNextPageThroughExecutePaging() {
        TestBackend.server
        // Both callbacks compare with equals, and list updates are ignored. Using Dispatchers.Main
        // for both dispatchers keeps diffing and delivery on the looper that waitFor idles.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<BookListBean>() {
                override fun areItemsTheSame(oldItem: BookListBean, newItem: BookListBean) = oldItem == newItem
                override fun areContentsTheSame(oldItem: BookListBean, newItem: BookListBean) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            Dispatchers.Main, Dispatchers.Main
        )
        // collectLatest drops an older PagingData as soon as a newer one is emitted.
        val job = CoroutineScope(Dispatchers.Main).launch {
            // With limit 5, each load asks bookShelfHomePage_temp for five rows of the page that
            // NovelPagingParams carries.
            executePaging(NovelPagingParams(limit = 5)) {
                ApiManager.api.bookShelfHomePage_temp(0, it.page, it.limit)
            }.collectLatest { differ.submitData(it) }
        }
        TestBackend.waitFor { differ.itemCount == 5 }
        // Reading the last loaded index tells the differ the user reached the end, so it loads the
        // next page through the same lambda.
        differ.getItem(4)
        TestBackend.waitFor { differ.itemCount == 10 }
        // Ten distinct items show the second page is not a repeat of the first.
        assertTrue(differ.snapshot().items.distinct().size == 10)
        // The collector runs in a scope the test owns, so it is cancelled here rather than left
        // running.
        job.cancel()
    }

    /** A failure without messages is answered, not thrown. */
    @Test
    fun executeHttpAnswersAFailureWithoutMessages() {
        // runBlocking is needed because executeHttp suspends. Only the type of the answer is
        // checked.
        assertTrue(runBlocking { executeHttp { BaseResponse2<String>(code = 404) } } is FailedResponse)
    }

    @Test
    fun releaseBuildsLogNoRequests() {
        TestBackend.server
        // isDebug is false only around this one login. The finally block sets it back to true, so
        // later tests that read the okhttp log still get entries.
        AppConstant.isDebug = false
        try {
            runBlocking { ApiManager.loginApi.login("13800000000", "123456", "") }
        } finally {
            AppConstant.isDebug = true
        }
        // ShadowLog collects android.util.Log output, so an empty list means nothing was logged
        // under that tag.
        assertTrue(ShadowLog.getLogsForTag("okhttp").isEmpty())
    }

    @Test
    fun finishingAllButOneClassKeepsThatActivity() {
        // get() creates the activity without running its lifecycle, which is enough to watch
        // isFinishing.
        val kept = Robolectric.buildActivity(Activity::class.java).get()
        val other = Robolectric.buildActivity(ComponentActivity::class.java).get()
        val controller = ActivityController()
        controller.addActivity(kept)
        controller.addActivity(other)
        // ComponentActivity is a subclass of Activity, yet it is finished. So the class passed in
        // keeps only activities of exactly that class.
        controller.finishAllActivitys(Activity::class.java)
        assertTrue(other.isFinishing && !kept.isFinishing)
        // After the other activity is finished, kept is expected to be the current one.
        assertSame(kept, controller.currentActivity())
    }

    /** Dark mode picks the dark theme colour; tab rows take tabs that arrive later. */
    @Test
    fun sharedWidgetsFollowTheirInputs() {
        // The flag is saved before setContent, so getThemeColor reads dark mode in the first
        // composition.
        MMKVUtils.getInstance().save("dark_mode", true)
        var color = 0
        var tabs by mutableStateOf(listOf("推荐"))
        compose.setContent {
            color = getThemeColor()
            BasicTabRow(tabs = tabs, selectedTabIndex = 0) {}
            CustomScrollableTabRow(tabs = tabs, selectedTabIndex = 0) {}
        }
        compose.waitForIdle()
        // Light mode is restored once the colour has been captured; the assertion uses the value
        // read while dark.
        MMKVUtils.getInstance().save("dark_mode", false)
        assertEquals(R.color.theme_dark, color)
        // Assigning the state recomposes both rows with three tabs. The test passes if that
        // recomposition finishes without throwing.
        tabs = listOf("推荐", "男生", "女生")
        compose.waitForIdle()
    }

    @Test
    fun readerCallBackHandsOnFailuresAndAnswersWithoutCode() {
        val got = mutableListOf<Any>()
        // The callback records successes and failures in one list, in the order they arrive.
        val callBack = object : RxCallBack<String>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(data: String) { got += data }
            override fun complete() {}
            override fun onFailure(throwable: Throwable) { got += throwable }
        }
        val timeout = SocketTimeoutException("timeout")
        // The same callback object is subscribed twice: first to an error, then to a value.
        Observable.error<String>(timeout).subscribe(callBack)
        Observable.just("第一章").subscribe(callBack)
        // The expected list holds the very timeout instance, so onFailure receives the exception
        // unchanged.
        assertEquals(listOf<Any>(timeout, "第一章"), got)
    }

    @Test
    fun readerApiGivesTheTextFileAsItIs() {
        val text = "第一章 末班车\n每天夜里十一点四十分"
        // The interceptor never calls proceed. Every request is answered locally with 200 and the
        // text, and no network is used.
        RetrofitUtil.initRetrofit(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(text.toResponseBody()).build()
        }.build())
        // blockingFirst waits for the Observable's first item. The body is kept as Any and cast
        // afterwards.
        val body: Any = RetrofitUtil.getInstance(1).create(ApiService::class.java).getContent().blockingFirst()
        // string() reads the whole body as text, so any change to it would fail the comparison.
        assertEquals(text, (body as ResponseBody).string())
    }
}
