/*
 * Loads one book's details and its chapter list by book id; each suspend method wraps the matching
 * ApiManager.api request in the inherited requestResponse and returns its typed result.
 */
package com.kt.novel.ui.main.story.intro

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.repository.BaseRepository

class StoryIntroRepository: BaseRepository() {
    //书籍详情
    suspend fun bookDetail(bookId: Int):Book{
        return requestResponse{
            ApiManager.api.bookDetail(bookId)
        }
    }

    //获取章节列表
    suspend fun bookChapters(bookId: Int):List<BookChaptersBean>{
        return requestResponse{
            ApiManager.api.bookChapters(bookId)
        }
    }
}
