/*
 * Tests ReadRecordActivity in its two sources. Logged in, the list shows the server's read
 * records. Logged out, it shows the books in the local BookManager database. Both tests enter
 * manage mode with "管理", select a row, tap "删除" and then "确定". They then check that the list,
 * reloaded from the same source, no longer holds that row. Calling rule.waitForIdle inside a
 * waitFor condition lets Compose settle between polls.
 */
package com.kt.novel.ui.main.mine

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.request_body.ReadRecordBody
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.mine.read_record.ReadRecordActivity
import com.kt.novel.ui.main.mine.read_record.ReadRecordViewModel
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadRecordTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Counts matching nodes without asserting, so it can be polled, including when there are none
     * or several.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listShowsAReadBookAndManageModeDeletesItAfterConfirming() {
        TestBackend.server
        TestBackend.login("13900000038")
        // A record for book "1" at chapter id 3; the row tap below must open the reader at that
        // chapter.
        runBlocking { ApiManager.api.addReadRecord(ReadRecordBody("1", 3)) }
        lateinit var page: ReadRecordActivity
        ActivityScenario.launch(ReadRecordActivity::class.java).onActivity { page = it }
        TestBackend.waitFor { shows("山海灯录") }
        // The row opens the reader at the recorded chapter, the third.
        rule.onNodeWithText("山海灯录").performClick()
        // The reader start is recorded on the page's own shadow and is read there, not launched.
        val book = shadowOf(page).nextStartedActivity.getSerializableExtra("book") as Book
        assertEquals(3 to 2, book.historyChapterId to book.historyChapterNum)
        rule.onNodeWithText("加入书架").performClick()
        TestBackend.waitFor { shows("继续阅读") }

        // The view model comes from the page's store, so this is the LiveData that the list
        // observes.
        val records = ViewModelProvider(page)[ReadRecordViewModel::class.java].readRecordLiveData
        val shown = records.value
        rule.onNodeWithText("管理").performClick()
        // Manage mode reloads the records as it opens: select once they came.
        TestBackend.waitFor { rule.waitForIdle(); records.value !== shown }
        rule.onNodeWithText("全选").assertExists()
        rule.onNodeWithText("山海灯录").performClick()
        rule.onNodeWithText("已选择 1 本").assertExists()
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("确定").performClick()
        // Back in the list, reloaded from the server, which holds no record now.
        TestBackend.waitFor { shows("我们是有底线的！") && !shows("山海灯录") }
        // The raw server list for the current token must now contain an empty rows array, which
        // confirms the delete went past the local list.
        check("\"rows\":[]" in readListWith(MMKVUtils.getInstance().read("token")!!))
    }

    @Test
    fun loggedOutManageModeDeletesTheSelectedLocalBookAfterConfirming() {
        TestBackend.server
        val dao = BookManager.db.bookDao()
        // The inserts run on Dispatchers.IO, because Room refuses queries on the main thread by
        // default.
        runBlocking(Dispatchers.IO) {
            dao.insert(Book().apply { id = 2; book_name = "剑鸣北川" })
            dao.insert(Book().apply { id = 3; book_name = "城南小面馆" })
        }
        ActivityScenario.launch(ReadRecordActivity::class.java)
        TestBackend.waitFor { shows("剑鸣北川") }
        rule.onNodeWithText("管理").performClick()
        // Manage mode loads the local books as it opens: select once they came.
        TestBackend.waitFor { rule.waitForIdle(); shows("全选") && shows("剑鸣北川") }
        rule.onNodeWithText("剑鸣北川").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("确定").performClick()
        // Back in the list, reloaded from the local database, which keeps the other book.
        TestBackend.waitFor { rule.waitForIdle(); shows("管理") && shows("城南小面馆") && !shows("剑鸣北川") }
        // Only ids 2 and 3 are compared, so other rows in the database do not matter; [3] means
        // book 2 was deleted and book 3 was kept.
        assertEquals(listOf(3), runBlocking(Dispatchers.IO) { dao.get() }.map { it.id }.filter { it in 2..3 })
    }
}
