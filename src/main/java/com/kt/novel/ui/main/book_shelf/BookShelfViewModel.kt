/*
 * Wraps the bookshelf endpoints of ApiManager.api (add, delete, pin and paged list), each as one
 * launchFlow call that reports its outcome through its own MutableLiveData. Each method builds its
 * request and passes launchFlow an IApiErrorCallback and a final lambda that posts the result. The
 * callback runs the default handling first and then posts a marker value, so observers tell the
 * outcome apart by the value they receive.
 */
package com.kt.novel.ui.main.book_shelf

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookShelfListResult
import com.kt.lib_net.model.book.request_body.BookShelfBody
import com.kt.lib_net.viewmodel.BaseViewModel

class BookShelfViewModel : BaseViewModel() {

    /**
     * Receives 1 when the add completes, -1 on login failure and null on any other error.
     */
    val addLiveData = MutableLiveData<Any?>()
    val deleteLiveData = MutableLiveData<Any?>()
    val topLiveData = MutableLiveData<Any?>()
    val bookShelfListLiveData = MutableLiveData<BookShelfListResult?>()

    fun addBookShelf(bookId: String) {
        val body = BookShelfBody(bookId)
        launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                addLiveData.value = null
            }

            // Posts -1 here, unlike the other methods, so add is the only call whose observer can
            // tell a login failure from other errors.
            override fun onLoginFail(code: Int?, error: String?) {
                super.onLoginFail(code, error)
                addLiveData.value = -1
            }
        }, {
            ApiManager.api.addBookShelf(body)
        }, null, {
            // Posts the fixed value 1 rather than the response.
            addLiveData.value = 1
        })
    }

    fun delBookShelf(bookId: String) {
        val body = BookShelfBody(bookId)
        launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                deleteLiveData.value = null
            }

            override fun onLoginFail(code: Int?, error: String?) {
                super.onLoginFail(code, error)
                // Posts the same null as onError, so delete observers cannot tell a login failure
                // from another error.
                deleteLiveData.value = null
            }
        }, {
            ApiManager.api.delBookShelf(body)
        }, null, {
            deleteLiveData.value = it
        })
    }

    fun topBookShelf(bookId: String, isTop: Int) {
        // isTop is forwarded unchanged as is_top.
        val body = BookShelfBody(bookId, is_top = isTop)
        launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                topLiveData.value = null
            }

            override fun onLoginFail(code: Int?, error: String?) {
                super.onLoginFail(code, error)
                topLiveData.value = null
            }
        }, {
            ApiManager.api.topBookShelf(body)
        }, null, {
            topLiveData.value = it
        })
    }

    fun getBookList(page: Int) {
        launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                bookShelfListLiveData.value = null
            }

            override fun onLoginFail(code: Int?, error: String?) {
                super.onLoginFail(code, error)
                bookShelfListLiveData.value = null
            }
        }, {
            ApiManager.api.getBookShelfList(page)
        }, null, {
            // Any error instead posts null in place of a list.
            bookShelfListLiveData.value = it
        })
    }


}
