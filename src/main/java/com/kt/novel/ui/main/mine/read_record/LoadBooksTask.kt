package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.Book
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

class LoadBooksTask(
    private val bookList: Ref.ObjectRef<SnapshotStateList<Book>>
) {
    /**
     * The query runs on the caller's thread; the list is then replaced on the main thread, where
     * its rows are drawn.
     */
    suspend operator fun invoke() {
        val books = BookManager.db.bookDao().get()
        withContext(Dispatchers.Main) {
            bookList.element.clear()
            bookList.element.addAll(books)
        }
    }
}
