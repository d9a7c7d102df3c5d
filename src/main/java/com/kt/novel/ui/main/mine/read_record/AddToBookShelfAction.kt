/*
 * Adds the selected reading-record books that are not yet on the shelf to the bookshelf, as a
 * click action. With a stored token it sends their comma-joined ids to the bookshelf view model.
 * Without one it opens the login screen.
 */
package com.kt.novel.ui.main.mine.read_record

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.Book
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.book_shelf.BookShelfViewModel

internal class AddToBookShelfAction(
    private var bookList: SnapshotStateList<Book>,
    private var vmBookShelf: BookShelfViewModel,
    private var activity: ReadRecordActivity,
    private val selectCount: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        val stringBuffer = StringBuffer()
        bookList.forEach {
            // Only books that are selected and have in_bookshelf 0 are joined, so ids 3 and 7 give
            // "3,7", with no leading comma.
            if (it.selected && it.in_bookshelf == 0) {
                if (stringBuffer.isEmpty()) stringBuffer.append(it.id)
                else stringBuffer.append(",${it.id}")
            }
        }
        if (!MMKVUtils.getInstance().read("token").isNullOrEmpty()) {
            // The guard reads the shared selection count, not the joined string.
            if (selectCount.value > 0) {
                vmBookShelf.addBookShelf(stringBuffer.toString())
            } else {
                ToastUtil.toast("没有可操作的小说")
            }
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
