/*
 * Fetches book mall data for the UI: each suspend method calls one ApiManager.api endpoint inside
 * requestResponse from BaseRepository and returns the typed result, so callers must run inside a
 * coroutine.
 */
package com.kt.novel.ui.main.book_mall

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.lib_net.model.book.BookMallResult
import com.kt.lib_net.model.book.BookMallTabBean
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.lib_net.repository.BaseRepository

class BookMallRepository: BaseRepository() {

    // 小说数据
    suspend fun getBookMallHome(typeId: Int): BookMallResult{
        // typeId goes unchanged to bookShelfHome, which selects the home data for one tab type.
        return requestResponse {
            ApiManager.api.bookShelfHome(typeId)
        }
    }

    // tab
    suspend fun getBookMallType(): List<BookMallTabBean>{
        return requestResponse {
            ApiManager.api.bookShelfTab()
        }
    }

    // 分页数据
    suspend fun getPagingBook(): BookMallPagingResult<BookListBean> {
        // The method takes no page argument, so bookShelfHomePage is called with nothing from the
        // caller.
        return requestResponse {
            ApiManager.api.bookShelfHomePage()
        }
    }

    /**
     * Returns the young mode book sections through the same requestResponse wrapper as the other
     * calls.
     */
    suspend fun youngModeBook(): List<ModelPartBookResult> {
        return requestResponse {
            ApiManager.api.youngModeBook()
        }
    }

}
