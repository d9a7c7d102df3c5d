/*
 * Tests the book mall pages inside MainActivity, the search page and the rank list against stub
 * data. shows takes one snapshot of the semantics tree, so the tests call it inside
 * TestBackend.waitFor to poll. requests reads the okhttp network log, which is written only while
 * AppConstant.isDebug stays true, to check the query strings sent. model reads the activity's
 * BookMallViewModel, which the tests use to check that the mall stops observing once another tab
 * is chosen.
 */
package com.kt.novel.ui.main.book_mall

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_mall.rank.RankListActivity
import com.kt.novel.ui.main.book_mall.search.SearchActivity
import com.kt.novel.ui.main.story.intro.StoryIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BookMallTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * This matches whole texts only, not substrings.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The GET requests the app sent to path, as its network log gives them. */
    private fun requests(path: String) = ShadowLog.getLogsForTag("okhttp").map { it.msg }
        .filter { it.startsWith("data:--> GET") && path in it }

    /** The view model that the activity's pages share, once the screen has settled. */
    private fun <A : ComponentActivity> model(scenario: ActivityScenario<A>): BookMallViewModel {
        rule.waitForIdle()
        lateinit var vm: BookMallViewModel
        // onActivity runs on the main thread and returns after the block, so vm is set before it
        // is returned.
        scenario.onActivity { vm = ViewModelProvider(it)[BookMallViewModel::class.java] }
        return vm
    }

    @Test
    fun mallShowsTabsAndSectionsOpensIntroPagesOnAndSwitchesTab() {
        TestBackend.server
        // use closes the scenario even when an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            TestBackend.waitFor { shows("山海灯录") }
            rule.onNodeWithText("男生").assertExists()
            rule.onNodeWithText("玄幻").assertExists()
            rule.onNodeWithText("山海灯录").performClick()
            val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(StoryIntroActivity::class.java.name, intent.component?.className)
            // The default 0 makes a missing extra fail the check.
            assertEquals(1, intent.getIntExtra("bookId", 0))

            // The paged list: page 1 holds the ten best-scored books, the second page the last two.
            val list = rule.onNode(
                SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText("为你推荐"))
            )
            // The scroll is repeated on every poll, because the second page arrives only after the
            // end of the first has been reached.
            TestBackend.waitFor { list.performScrollToIndex(11); shows("夜班地铁") }

            rule.onNodeWithText("女生").performClick()
            TestBackend.waitFor { shows("榜单") }
            // Left, the mall's pages observe its answers no more.
            rule.onNodeWithText("书架").performClick()
            val vm = model(scenario)
            val all = listOf(vm.bookMallTypeLiveData, vm.bookMallRecommendLiveData, vm.bookMallGenderLiveData, vm.pagingBookLiveData)
            // None of the four LiveData may keep an observer once the bookshelf tab replaces the
            // mall.
            assertFalse(all.any { it.hasObservers() })
        }
    }

    @Test
    fun searchSavesHistoryOnceAndShowsResult() {
        TestBackend.server
        ActivityScenario.launch(SearchActivity::class.java).use {
            rule.onNode(hasSetTextAction()).performTextInput("夜班")
            // The search runs once, so its text should be saved once.
            rule.onNodeWithText("搜索").performClick()
            TestBackend.waitFor { shows("夜班地铁") }
        }
        // This is read after the scenario has closed, so it checks what the store keeps.
        assertEquals(listOf("夜班"), MMKVUtils.getInstance().getDataList<String>("search_history"))
        // A new search page shows the saved search as one history chip, after the guide has loaded.
        ActivityScenario.launch(SearchActivity::class.java).use {
            // Waiting for both guide sections gives the history row time to render.
            TestBackend.waitFor { shows("热门标签") && shows("玄幻") }
            // Exactly one node with the query text means the history holds no duplicate chip.
            rule.onAllNodesWithText("夜班").assertCountEquals(1)
        }
    }

    @Test
    fun rankListSwitchesTypeAndFinishedState() {
        TestBackend.server
        ActivityScenario.launch(RankListActivity::class.java).use {
            // First page: category 玄幻, finished books.
            TestBackend.waitFor { shows("剑鸣北川") }
            rule.onNodeWithText("好评榜").performClick()
            // The tab is matched through the newest rank request in the log carrying type=2.
            TestBackend.waitFor { requests("/api/book/rank").last().contains("type=2") }
            // The switch asks again for unfinished books, keeping the picked type.
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("完结")))
                .performClick()
            TestBackend.waitFor { shows("山海灯录") && !shows("剑鸣北川") }
            // The space after type=2 ends the query in the log line, so this checks the whole
            // query, with no other parameter after type.
            assertTrue(requests("/api/book/rank").last().contains("?book_status=0&category_id=1&page=1&type=2 "))
        }
    }
}
