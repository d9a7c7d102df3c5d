/*
 * Rebuilds the shared book list from a read-record result: rows without a book are skipped, and
 * each kept book gets lastReadTime parsed from updated_at.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_base.utils.DateFormatUtil
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.ReadRecordResult

import kotlin.jvm.internal.Ref

class BookListUpdater(
    private val bookList: Ref.ObjectRef<SnapshotStateList<Book>>
) : (ReadRecordResult) -> Unit {
    override fun invoke(mainList: ReadRecordResult) {
        bookList.element.clear()
        for (info in mainList.rows) {
            info.book?.let {
                // An empty updated_at leaves the book's existing lastReadTime untouched.
                if (info.updated_at.isNotEmpty()) {
                    info.book?.lastReadTime = DateFormatUtil.getStringToDate(info.updated_at)
                }
                bookList.element.add(info.book!!)
            }
        }
    }
}
