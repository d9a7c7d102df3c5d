/*
 * Loads data for the category screens into two LiveData fields that callers observe. Each getter
 * starts a request through BaseViewModel's launchFlow and returns its field at once, before the
 * request finishes. On success the response is written to the field. On an API error or a login
 * failure the field is set to null, so observers must treat null as a failed load. Each call
 * writes into the same field, so every observer of it sees the latest result.
 */
package com.kt.novel.ui.main.classify

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.ClassifyListResult
import com.kt.lib_net.model.book.TagBean
import com.kt.lib_net.viewmodel.BaseViewModel

class ClassifyViewModel : BaseViewModel() {

    /**
     * Holds one page of books for the current filters, or null after a failed request.
     */
    val classifyBookListLiveData = MutableLiveData<ClassifyListResult>()
    val classifyTypeListLiveData = MutableLiveData<List<TagBean>>()
    /**
     * The nullable filters are passed unchanged to getClassifyList. Only page is always required.
     */
    fun getClassifyBookList(
        book_status: Int?,
        category_id: Int?,
        page: Int,
        type: Int?,
        word_count: Int?,
        work_direction: Int?
    ): MutableLiveData<ClassifyListResult> {
        // launchFlow runs block, then sends the response to success or the failure to the error
        // callback.
        launchFlow(
            error = object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    // The super call runs the interface's default error handling before the field
                    // is cleared.
                    super.onError(code, error)
                    classifyBookListLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    classifyBookListLiveData.value = null
                }
            },
            block = {
                ApiManager.commonApi.getClassifyList(
                    book_status,
                    category_id,
                    page,
                    type,
                    word_count,
                    work_direction
                )
            },
            success = {
                classifyBookListLiveData.value = it
            }

        )
        // The returned value is still the previous result; the new one arrives later through
        // observation.
        return classifyBookListLiveData
    }

    /**
     * The id selects which category's tags getClassify returns.
     */
    fun getClassifyTypeList(id: Int): MutableLiveData<List<TagBean>> {
        launchFlow(
            error = object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    classifyTypeListLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    classifyTypeListLiveData.value = null
                }
            },
            block = { ApiManager.commonApi.getClassify(id) },
            success = { classifyTypeListLiveData.value = it }
        )
        // Same object as classifyTypeListLiveData, so observing either one gives the same updates.
        return classifyTypeListLiveData
    }
}
