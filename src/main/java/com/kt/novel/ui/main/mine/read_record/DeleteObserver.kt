/*
 * Finishes a read-record delete once the view model posts a non-null result. It resets the
 * selection count and label, hands the selected books to the book DAO's deleteAll in a coroutine,
 * clears the delete value and reports false.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Observer

import com.kt.lib_net.model.book.Book
import com.kt.reader.reader_http.BookManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteObserver(
    private val vm: ReadRecordViewModel,
    private val callBack: (Boolean) -> Unit,
    private val selectCount: MutableState<Int>,
    private val selectAllOrCancel: MutableState<String>,
    private val bookList: Ref.ObjectRef<SnapshotStateList<Book>>
) : Observer<Any?> {
    override fun onChanged(message: Any?) {
        if (message != null) {
            selectCount.value = 0
            selectAllOrCancel.value = "全选"
            // The launched coroutine is not awaited, so the steps below run without waiting for
            // the database delete.
            CoroutineScope(GlobalScope.coroutineContext).launch {
                BookManager.db.bookDao().deleteAll(bookList.element.filter { it.selected })
            }
            vm.deleteReadRecordLiveData.value = null
            callBack.invoke(false)
        }
    }
}
