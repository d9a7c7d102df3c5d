package com.kt.lib_net

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.other.http.executePaging
import com.kt.lib_net.other.paging.NovelPagingParams
import com.kt.lib_net.response.BaseResponse
import com.kt.lib_net.viewmodel.BaseViewModel
import com.kt.novel.TestBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedLayersTest {

    @Test
    fun launchFlowRoutesFailuresToOnErrorAndLoginFailures() {
        TestBackend.server
        val viewModel = BaseViewModel()
        val errors = mutableListOf<Int?>()
        val loading = mutableListOf<Boolean>()
        viewModel.launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                errors.add(code)
            }
        }, { BaseResponse("", 400, "bad request") }, { loading.add(it) }) { errors.add(-1) }
        TestBackend.waitFor { errors.isNotEmpty() }
        assertEquals(listOf<Int?>(400), errors)
        assertEquals(listOf(true, false), loading)

        // Without a session the server answers a user's call with a not-logged-in code:
        // IApiErrorCallback's own onLoginFail clears the saved session.
        MMKVUtils.getInstance().save("token", "")
        MMKVUtils.getInstance().save("nickName", "reader")
        var done = false
        viewModel.launchFlow(object : IApiErrorCallback {}, { ApiManager.api.getReadRecordList() },
            { if (!it) done = true }) { }
        TestBackend.waitFor { done }
        assertEquals("", MMKVUtils.getInstance().read("nickName"))
    }

    @Test
    fun pagerLoadsTheNextPageThroughExecutePaging() {
        TestBackend.server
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
        val job = CoroutineScope(Dispatchers.Main).launch {
            executePaging(NovelPagingParams(limit = 5)) {
                ApiManager.api.bookShelfHomePage_temp(0, it.page, it.limit)
            }.collectLatest { differ.submitData(it) }
        }
        TestBackend.waitFor { differ.itemCount == 5 }
        differ.getItem(4)
        TestBackend.waitFor { differ.itemCount == 10 }
        assertTrue(differ.snapshot().items.distinct().size == 10)
        job.cancel()
    }
}
