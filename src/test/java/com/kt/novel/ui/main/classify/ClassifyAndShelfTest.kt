/*
 * Robolectric UI tests that drive MainActivity and the pages it opens against the TestBackend
 * stub, using Compose semantics queries. Each test first sets up server state through TestBackend,
 * ApiManager.api or MMKV, and only then launches activities with ActivityScenario. Robolectric
 * records activity starts without performing them. So a test reads the next started Intent from
 * the shadow application, checks its target and extras, and launches that Intent itself to test
 * the next screen. Book order, counts and read progress are asserted as the stub returns them.
 */
package com.kt.novel.ui.main.classify

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.request_body.BookShelfBody
import com.kt.lib_net.model.book.request_body.ReadRecordBody
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_shelf.BookShelfManagerActivity
import com.kt.novel.ui.main.classify.detail.ClassifyDetailActivity
import com.kt.novel.ui.main.story.read.StoryReadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClassifyAndShelfTest {
    /**
     * An empty rule binds to no activity, so whichever ActivityScenario is running supplies the
     * Compose content the rule queries.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * True when at least one node carries the text right now. Unlike onNodeWithText, it throws
     * neither on zero nor on several matches, so it can be polled inside TestBackend.waitFor.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Pops the next recorded start off the shadow application. Each call consumes one entry, so a
     * second call returns a later start or null.
     */
    private fun started(): Intent =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /** Logs a new phone user in through the server and puts the books on the user's shelf, in this order. */
    private fun logInWithShelf(mobile: String, bookIds: String) = runBlocking {
        TestBackend.login(mobile)
        // bookIds is a comma-separated id list such as "1,3", sent after the login so the request
        // goes out with the new session.
        ApiManager.api.addBookShelf(BookShelfBody(bookIds))
    }

    /**
     * isFinishing is read on the main thread through onActivity, so waitFor can poll until the
     * manager page has closed itself after an action.
     */
    private fun finishing(scenario: ActivityScenario<*>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    @Test
    fun categoryTileOpensDetailAndFilterChangesList() {
        // Evaluated only for its getter's effect on the stub; the value is dropped.
        TestBackend.server
        // The use block returns started(), so intent is the start recorded by the tile tap, read
        // after the tab switch below.
        val intent = ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("分类").performClick()
            // The category tiles come from the server, so the test waits until "都市" is drawn
            // before tapping it.
            TestBackend.waitFor { shows("都市") }
            rule.onNodeWithText("都市").performClick()
            // Left, the page observes its tags no more.
            rule.onNodeWithText("书架").performClick()
            rule.waitForIdle()
            it.onActivity { main ->
                val vm = ViewModelProvider(main)["classify_0", ClassifyViewModel::class.java]
                assertFalse(vm.classifyTypeListLiveData.hasObservers())
            }
            started()
        }
        // The -1 defaults make a missing extra fail the comparison instead of reading as 0; the
        // tile is expected to send title "都市", id 2 and sortId 0.
        assertEquals(ClassifyDetailActivity::class.java.name, intent.component?.className)
        assertEquals(
            listOf("都市", 2, 0),
            listOf(intent.getStringExtra("title"), intent.getIntExtra("id", -1), intent.getIntExtra("sortId", -1))
        )
        // The recorded intent is launched by hand, since Robolectric did not start the detail
        // page.
        ActivityScenario.launch<ClassifyDetailActivity>(intent).use {
            TestBackend.waitFor { shows("城南小面馆") && shows("夜班地铁") }
            // After the "完结" filter, "城南小面馆" must drop out of the list while "夜班地铁" stays.
            rule.onNodeWithText("完结").performClick()
            TestBackend.waitFor { !shows("城南小面馆") }
            rule.onNodeWithText("夜班地铁").assertExists()
        }
    }

    @Test
    fun shelfShowsTheUsersBooksAndOpensOneInTheReader() {
        TestBackend.server
        logInWithShelf("13800000005", "1,3")
        // The arguments are the book id as text and a chapter id; the 3 reappears below as book
        // 3's historyChapterId.
        runBlocking { ApiManager.api.addReadRecord(ReadRecordBody("3", 3)) }
        MMKVUtils.getInstance().save("read_time", 7_500_000L) // 2 h 5 min
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("书架").performClick()
            TestBackend.waitFor { shows("- 您的书架共 2 本书 -") }
            rule.onNodeWithText("山海灯录").assertExists()
            // 7,500,000 ms is 125 minutes, so the shelf shows the hours and minutes as the
            // two-digit fields "02" and "05".
            rule.onNodeWithText("02").assertExists()
            rule.onNodeWithText("05").assertExists()
            // Tapping a shelf book starts the reader directly, with the Book as a serializable
            // extra.
            rule.onNodeWithText("城南小面馆").performClick()
            val intent = started()
            assertEquals(StoryReadActivity::class.java.name, intent.component?.className)
            // At the progress the server holds, the third chapter.
            val book = intent.getSerializableExtra("book") as Book
            assertEquals(listOf(3, 3, 2), listOf(book.id, book.historyChapterId, book.historyChapterNum))
        }
    }

    @Test
    fun managerPinsOneBookDeletesAnotherAndShelfShowsIt() {
        TestBackend.server
        // The shelf lists the last added first: 第七号空间站, 城南小面馆, 山海灯录.
        logInWithShelf("13800000006", "1,3,5")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            rule.onNodeWithText("书架").performClick()
            TestBackend.waitFor { shows("第七号空间站") && shows("山海灯录") }
            // A long press, not a tap, is what opens BookShelfManagerActivity.
            rule.onNodeWithText("城南小面馆").performTouchInput { longClick() }
            val intent = started()
            assertEquals(BookShelfManagerActivity::class.java.name, intent.component?.className)

            // Main is kept at CREATED while the manager runs, so the later return to RESUMED plays
            // the part of coming back from the manager.
            main.moveToState(Lifecycle.State.CREATED)
            // Both runs launch the same intent: each run performs one action, after which the page
            // finishes itself.
            ActivityScenario.launch<BookShelfManagerActivity>(intent).use { manager ->
                TestBackend.waitFor { shows("山海灯录") }
                // With no book selected, "置顶" only shows the toast and leaves the page open.
                rule.onNodeWithText("置顶").performClick()
                assertEquals("没有可操作的小说", ShadowToast.getTextOfLatestToast())
                rule.onNodeWithText("山海灯录").performClick()
                rule.onNodeWithText("已选择 1 本").assertExists()
                rule.onNodeWithText("置顶").performClick()
                TestBackend.waitFor { finishing(manager) }
            }
            ActivityScenario.launch<BookShelfManagerActivity>(intent).use { manager ->
                TestBackend.waitFor { shows("第七号空间站") }
                rule.onNodeWithText("第七号空间站").performClick()
                // Deleting asks for confirmation first; "确定" confirms it.
                rule.onNodeWithText("删除").performClick()
                rule.onNodeWithText("确定").performClick()
                TestBackend.waitFor { finishing(manager) }
            }
            main.moveToState(Lifecycle.State.RESUMED)
            // Three books minus the deleted one leaves 2, shown once the shelf reloads on resume.
            TestBackend.waitFor { shows("- 您的书架共 2 本书 -") }
            assertFalse(shows("第七号空间站"))
            // The pinned book comes first.
            val pinned = rule.onNodeWithText("山海灯录").fetchSemanticsNode().boundsInRoot
            val other = rule.onNodeWithText("城南小面馆").fetchSemanticsNode().boundsInRoot
            // The order is compared by the left edge of each node's bounds in the root.
            assertTrue(pinned.left < other.left)
        }
    }
}
