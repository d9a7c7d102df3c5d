/*
 * Builds the rows of the read-record list inside a lazy list, one row per book in the shared list.
 * When a row is toggled, it updates that book's selected flag and moves the shared selection count
 * up or down by one.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kt.lib_net.model.book.Book

internal class ReadRecordListContent(
    private var bookList: SnapshotStateList<Book>,
    private val selectCount: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are addressed by index, so each row reads the book at its position when it is
        // drawn.
        scope.items(bookList.size) { index ->
            ReadRecordItem(
                bookList[index],
                1,
                bookList[index].selected
            ) { selected ->
                bookList[index] = bookList[index].also { it.selected = selected }
                // Re-insert the item at the same position so the list reports a change
                val book = bookList[index]
                bookList.remove(book)
                bookList.add(index, book)
                if (selected) {
                    // The count changes by one per toggle, so it matches the selected books only
                    // while each toggle reports a real change.
                    selectCount.value++
                } else {
                    selectCount.value--
                }
            }
        }
    }
}
