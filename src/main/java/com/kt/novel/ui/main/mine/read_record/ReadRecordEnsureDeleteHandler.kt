/*
 * Carries out the answer from the read-record delete dialog. When a token is stored, it sends the
 * selected ids to the view model for a remote delete. Otherwise a coroutine deletes the selected
 * books from the local database and rereads the table. It then replaces the shared list, resets
 * the selection count and the select-all label, and reports false through the callback.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.model.book.Book
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the delete confirmation: logged-in users delete the records remotely,
 * otherwise the selected books are removed from the local database.
 */
internal class ReadRecordEnsureDeleteHandler(
    private var bookList: SnapshotStateList<Book>,
    private val vm: ReadRecordViewModel,
    private val isShowEnsureDialog: MutableState<Boolean>,
    private val callBack: (Boolean) -> Unit,
    private val selectCount: MutableState<Int>,
    private val selectAllOrCancel: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isOk: Boolean) {
        // The dialog is closed before isOk is checked, so both confirm and cancel dismiss it.
        isShowEnsureDialog.value = false
        if (isOk) {
            if (!MMKVUtils.getInstance().read("token").isNullOrEmpty()) {
                val stringBuffer = StringBuffer()
                bookList.forEach {
                    if (it.selected) {
                        if (stringBuffer.isEmpty()) stringBuffer.append(it.id)
                        else stringBuffer.append(",${it.id}")
                    }
                }
                // The selected ids are joined the same way as when adding to the shelf, for
                // example "3,7". The completion lambda is empty, so this handler changes no shared
                // state here.
                vm.deleteReadRecord(stringBuffer.toString()) {}
                // This return keeps the local-database path below for users without a stored
                // token.
                return
            }
            CoroutineScope(GlobalScope.coroutineContext).launch {
                BookManager.db.bookDao()
                    .deleteAll(bookList.filter { book -> book.selected })
                // The table is read again after the delete, so the shown list is whatever the
                // database now holds.
                val list = BookManager.db.bookDao().get()
                // The shown list and its state change on the main thread, where the rows are drawn.
                withContext(Dispatchers.Main) {
                    // The count goes to zero and the label back to "全部" because the reloaded list
                    // starts with nothing selected.
                    selectCount.value = 0
                    selectAllOrCancel.value = "全部"
                    bookList.clear()
                    bookList.addAll(list)
                    callBack(false)
                }
            }
        }
    }
}
