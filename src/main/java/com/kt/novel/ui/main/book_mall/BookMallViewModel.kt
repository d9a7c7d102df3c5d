/*
 * A ViewModel for a book mall screen: it starts network requests and puts each result into its own
 * MutableLiveData for the UI to observe. Type tabs, home sections and the paged book list go
 * through launchUI with a lambda error handler that toasts the message. Search, search guide and
 * rank list go through launchFlow with an IApiErrorCallback. In both paths a failure writes null
 * to the same LiveData a success fills, so observers must treat null as a failed load. getTaskList
 * is the exception: it returns a Paging Flow instead of posting to LiveData.
 */
package com.kt.novel.ui.main.book_mall

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import com.kt.lib_net.ToastUtil
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.lib_net.model.book.BookMallResult
import com.kt.lib_net.model.book.BookMallTabBean
import com.kt.lib_net.model.book.RankListResult
import com.kt.lib_net.model.book.SearchGuideResult
import com.kt.lib_net.other.http.executePaging
import com.kt.lib_net.other.paging.NovelPagingParams
import com.kt.lib_net.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.Flow

class BookMallViewModel : BaseViewModel() {
    // 书城-男女频（typeId 为 1 或 2）
    val bookMallGenderLiveData: MutableLiveData<BookMallResult> = MutableLiveData()

    // 书城-推荐
    val bookMallRecommendLiveData: MutableLiveData<BookMallResult> = MutableLiveData()

    val bookMallTypeLiveData: MutableLiveData<List<BookMallTabBean>> = MutableLiveData()
    val pagingBookLiveData: MutableLiveData<BookMallPagingResult<BookListBean>> = MutableLiveData()
    val searchResultLiveData: MutableLiveData<BookMallPagingResult<BookListBean>> =
        MutableLiveData()
    val searchGuideLiveData: MutableLiveData<SearchGuideResult> = MutableLiveData()

    // 排行榜
    val rankListLiveData: MutableLiveData<RankListResult> = MutableLiveData()

    /**
     * Created on first use; only the three launchUI methods use it, while the launchFlow methods
     * and getTaskList call ApiManager directly.
     */
    private val bookMallRepository: BookMallRepository by lazy {
        BookMallRepository()
    }

    fun getBookMallType() {
        launchUI(
            error = { code, msg ->
                ToastUtil.toast(msg.toString())
                bookMallTypeLiveData.value = null
            },
            block = {
                val result = bookMallRepository.getBookMallType()
                bookMallTypeLiveData.value = result
            }
        )
    }

    /**
     * typeId 1 or 2 routes the result (or the null on error) to bookMallGenderLiveData; any other
     * value, for example 0 or 3, routes it to bookMallRecommendLiveData.
     */
    fun bookMallHome(typeId: Int): MutableLiveData<BookMallResult> {
        launchUI(
            error = { code, msg ->
                ToastUtil.toast(msg.toString())
                if (typeId == 1 || typeId == 2) {
                    bookMallGenderLiveData.value = null
                } else {
                    bookMallRecommendLiveData.value = null
                }
            },
            block = {
                val result = bookMallRepository.getBookMallHome(typeId)
                if (typeId == 1 || typeId == 2) {
                    bookMallGenderLiveData.value = result
                } else {
                    bookMallRecommendLiveData.value = result
                }
            }
        )
        // The gender LiveData is returned for every typeId, so a caller passing a recommend typeId
        // receives its result only through bookMallRecommendLiveData, not through this return
        // value.
        return bookMallGenderLiveData
    }

    fun getPagingBook() {
        launchUI(
            error = { code, msg ->
                ToastUtil.toast(msg.toString())
                pagingBookLiveData.value = null
            },
            block = {
                val result = bookMallRepository.getPagingBook()
                pagingBookLiveData.value = result
            }
        )
    }


    /**
     * 书籍列表，分页加载
     */
    fun getTaskList(typeId: Int): Flow<PagingData<BookListBean>> {
        // Each page load gets its page number and size from the paging state passed in as it,
        // starting from a default NovelPagingParams.
        return executePaging(
            NovelPagingParams(),
            {
                // typeId is forwarded as type_id, so each typeId yields a separately paged list.
                ApiManager.api
                    .bookShelfHomePage_temp(
                        type_id = typeId,
                        page = it.page,
                        limit = it.limit
                    )
            }
        )
    }


    /**
     * Only page 1 of the keyword's results is requested; showLoading is handed to launchFlow
     * rather than called here.
     */
    fun search(keyword: String, showLoading: (Boolean) -> Unit) {
        launchFlow(
            error = object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    // The superclass handling still runs before the result is cleared to null.
                    super.onError(code, error)
                    searchResultLiveData.value = null
                }

                // A login failure also clears the result, so observers cannot tell it apart from
                // other errors by the value alone.
                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    searchResultLiveData.value = null
                }
            },
            block = {
                ApiManager.api.search(
                    keyword,
                    1
                )
            },
            showLoading
        ) {
            searchResultLiveData.value = it
        }

    }

    /**
     * No loading callback is passed here, unlike search and getRankList.
     */
    fun searchGuide() {
        launchFlow(
            error = object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    searchGuideLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    searchGuideLiveData.value = null
                }
            },
            block = {
                ApiManager.api.searchGuide()
            }
        ) {
            searchGuideLiveData.value = it
        }

    }

    /**
     * All four query values are forwarded unchanged to ApiManager.commonApi, not ApiManager.api as
     * in search.
     */
    fun getRankList(
        book_status: Int,
        category_id: Int,
        page: Int,
        type: Int,
        showLoading: (Boolean) -> Unit
    ) {
        launchFlow(
            error = object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    rankListLiveData.value = null
                }

                override fun onLoginFail(code: Int?, error: String?) {
                    super.onLoginFail(code, error)
                    rankListLiveData.value = null
                }
            },
            block = {
                ApiManager.commonApi
                    .getRankList(
                        book_status = book_status,
                        category_id = category_id,
                        page = page,
                        type = type
                    )
            },
            showLoading
        ) {
            // Each successful call replaces the previous ranking, so switching page or type
            // overwrites the earlier page rather than appending to it.
            rankListLiveData.value = it
        }
    }

}
