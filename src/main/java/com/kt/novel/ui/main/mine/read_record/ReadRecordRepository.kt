/*
 * Suspend wrappers for listing, adding and deleting read records, each handing its API call to the
 * inherited requestResponse helper.
 */
package com.kt.novel.ui.main.mine.read_record

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.request_body.ReadRecordBody
import com.kt.lib_net.repository.BaseRepository

class ReadRecordRepository : BaseRepository() {
    suspend fun getReadRecordList() = requestResponse { ApiManager.api.getReadRecordList() }

    suspend fun addReadRecord(bookId: Int, chapterId: Int) =
        requestResponse { ApiManager.api.addReadRecord(ReadRecordBody(bookId.toString(), chapterId)) }

    /**
     * Deletion builds the body from the book id alone, converted from Int to String.
     */
    suspend fun deleteReadRecord(bookId: Int) =
        requestResponse { ApiManager.api.deleteReadRecord(ReadRecordBody(bookId.toString())) }
}
