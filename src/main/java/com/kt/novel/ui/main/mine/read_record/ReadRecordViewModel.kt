/*
 * Runs the read-record list, add and delete requests for the UI and publishes each outcome on its
 * own LiveData. Each method hands launchFlow an error callback, the API call, the caller's loading
 * toggle and a success handler. On success the response is posted; on a general error or a login
 * failure, null is posted after the default handling runs. Requests go to ApiManager.api directly
 * rather than through ReadRecordRepository.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.ReadRecordResult
import com.kt.lib_net.model.book.request_body.ReadRecordBody
import com.kt.lib_net.viewmodel.BaseViewModel

class ReadRecordViewModel : BaseViewModel() {
    /**
     * Holds the latest list result, or null after the list request failed.
     */
    val readRecordLiveData = MutableLiveData<ReadRecordResult>()
    /**
     * Set to the response after a successful add; null signals failure.
     */
    val addReadRecordLiveData = MutableLiveData<Any>()
    val deleteReadRecordLiveData = MutableLiveData<Any>()

    fun getReadRecordList(showLoading: (Boolean) -> Unit) {
        // Arguments are positional: the error callback, the request, the loading toggle, then the
        // success handler that receives the parsed result.
        launchFlow(
            object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    readRecordLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    // super.onLoginFail runs first so its default handling still happens before
                    // observers see null.
                    super.onLoginFail(code, error)
                    readRecordLiveData.value = null
                }
            },
            { ApiManager.api.getReadRecordList() },
            showLoading,
            { readRecordLiveData.value = it }
        )
    }

    fun addReadRecord(bookId: Int, chapterId: Int, showLoading: (Boolean) -> Unit) {
        launchFlow(
            object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    addReadRecordLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    addReadRecordLiveData.value = null
                }
            },
            { ApiManager.api.addReadRecord(ReadRecordBody(bookId.toString(), chapterId)) },
            showLoading,
            { addReadRecordLiveData.value = it }
        )
    }

    /**
     * Takes the book id as a String, unlike addReadRecord's Int, and sends it unchanged.
     */
    fun deleteReadRecord(bookId: String, showLoading: (Boolean) -> Unit) {
        launchFlow(
            object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    deleteReadRecordLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    deleteReadRecordLiveData.value = null
                }
            },
            { ApiManager.api.deleteReadRecord(ReadRecordBody(bookId)) },
            showLoading,
            { deleteReadRecordLiveData.value = it }
        )
    }
}
