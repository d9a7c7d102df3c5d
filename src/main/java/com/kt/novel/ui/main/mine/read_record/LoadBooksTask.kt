package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.Book
import com.kt.reader.reader_http.BookManager

import kotlin.jvm.internal.Ref

class LoadBooksTask(
    private val bookList: Ref.ObjectRef<SnapshotStateList<Book>>
) {
    /**
     * The list is cleared before the query runs, so it stays empty until the books arrive.
     */
    suspend operator fun invoke() {
        bookList.element.clear()
        bookList.element.addAll(BookManager.db.bookDao().get())
    }
}
