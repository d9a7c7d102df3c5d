/*
 * Loads chapter lists and chapter text through ApiManager, using BaseRepository's request helpers.
 */
package com.kt.novel.ui.main.story.read

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.repository.BaseRepository

class StoryReadRepository : BaseRepository() {
    /**
     * Gives the body of the response as text, or null if the helper returns no body.
     */
    suspend fun getContentFromUrl(url: String): String? =
        requestResponseBady { ApiManager.api.getContent(url) }?.string()

    suspend fun bookChapters(bookId: Int): List<BookChaptersBean> =
        requestResponse { ApiManager.api.bookChapters(bookId) }
}
