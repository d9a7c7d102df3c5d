/*
 * Tests the story intro and reader pages against the TestBackend stub. State is read from three
 * places: Compose semantics for the intro and menus, the reader's custom PageView through a
 * recording Canvas, and the BookManager database and MMKV for what persists. The helpers chain.
 * intro launches StoryIntroActivity with a bookId and waits for the title. read taps the intro's
 * free-read button and launches the recorded reader intent. It then finds the PageView in the view
 * tree and waits until its loader reports STATUS_FINISH. Database reads run on a single-thread
 * executor so they stay off the main thread.
 */
package com.kt.novel.ui.main.story

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.Book
import com.kt.novel.TestBackend
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.story.intro.StoryIntroActivity
import com.kt.novel.ui.main.story.intro.StoryIntroViewModel
import com.kt.novel.ui.main.story.read.StoryReadActivity
import com.kt.reader.page.PageLoader
import com.kt.reader.page.PageStyle
import com.kt.reader.page.PageView
import com.kt.reader.reader_http.BookManager
import com.kt.reader.utils.ScreenUtils
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val io = Executors.newSingleThreadExecutor()
    /**
     * Submits the block to the io thread and blocks until it returns; Future.get rethrows a
     * failure wrapped in ExecutionException.
     */
    private fun <T> db(block: () -> T): T = io.submit(block).get()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun login() = TestBackend.login("13800000007")

    /** The intro of the book, as a book card opens it. */
    private fun intro(bookId: Int, name: String): ActivityScenario<StoryIntroActivity> {
        // Only the bookId extra is sent, as a book card sends it.
        val scenario = ActivityScenario.launch<StoryIntroActivity>(
            Intent(app, StoryIntroActivity::class.java).putExtra("bookId", bookId))
        TestBackend.waitFor { shown(name) }
        return scenario
    }

    /** The reader, opened by the intro's free-read button. */
    private fun read(bookId: Int, name: String): Pair<ActivityScenario<StoryReadActivity>, PageView> {
        // use closes the intro right after the tap; the reader start it recorded is launched next.
        intro(bookId, name).use {
            compose.onNodeWithText("免费阅读").performClick()
        }
        val scenario = ActivityScenario.launch<StoryReadActivity>(shadowOf(app).nextStartedActivity)
        var view: PageView? = null
        // The view search runs on the main thread, through onActivity.
        scenario.onActivity { view = find(it.window.decorView) }
        TestBackend.waitFor { view!!.getPageLoader(null).pageStatus == PageLoader.STATUS_FINISH }
        return scenario to view!!
    }

    /**
     * Depth-first search in child order; it returns the first PageView found, or null when the
     * tree has none.
     */
    private fun find(v: View): PageView? = v as? PageView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** What the page view draws: its background colour, then each line of text with its size. */
    private fun drawn(view: PageView): List<Any> {
        val out = mutableListOf<Any>()
        // The canvas draws into a bitmap of the view's size and records only drawColor and
        // drawText. Each text adds two entries, the String and then its Float size, so
        // filterIsInstance can separate lines from sizes, while colours stay Int.
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawColor(color: Int) { out += color }
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { out += text; out += paint.textSize }
        })
        return out
    }

    /**
     * Taps at 90% of the width and 85% of the height, on the right-hand part of the page.
     */
    private fun tapRight() = compose.onRoot().performTouchInput { click(percentOffset(0.9f, 0.85f)) }

    @Test
    fun introShowsBookKeepsItAndAddsItToTheShelf() {
        TestBackend.server
        // An empty token means no session, so the shelf button must first lead to the login page.
        MMKVUtils.getInstance().save("token", "")
        val scenario = intro(1, "山海灯录")
        // The intro stores the book and its chapters locally; the test waits until all 3 chapters
        // of book 1 are in the database.
        TestBackend.waitFor { db { BookManager.db.chapterDao().getById("1").size } == 3 }
        assertEquals("山海灯录", db { BookManager.db.bookDao().getAll().single { it.id == 1 }.book_name })

        // Not logged in: the shelf button opens the login; back from it, logged in, it adds the book.
        compose.onNodeWithText("加入书架").performClick()
        // peek waits without consuming the start; the next line consumes it.
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        login()
        lateinit var detail: MutableLiveData<Book>
        scenario.onActivity { detail = ViewModelProvider(it)[StoryIntroViewModel::class.java].storyIntroLiveData }
        val before = detail.value
        // Going down to STARTED pauses the page, and going back to RESUMED runs its resume path
        // again.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The page asks for the book again on resume: tap once that answer came, as a person would.
        TestBackend.waitFor { detail.value !== before }
        compose.waitForIdle()
        compose.onNodeWithText("加入书架").performClick()
        TestBackend.waitFor { shown("已在书架") }
        // Now that there is a session, adding to the shelf starts no further activity.
        assertNull(shadowOf(app).nextStartedActivity)
        scenario.close()
    }

    @Test
    fun introBearsAFailedChapterRequestAndARestart() {
        TestBackend.server
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected here instead of going to the default
        // handler, which is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val scenario = intro(1, "山海灯录")
            TestBackend.waitFor { db { BookManager.db.chapterDao().getById("1").size } == 3 }
            // The chapter request fails, so the view model posts null; then the page stops and starts.
            scenario.onActivity { ViewModelProvider(it)[StoryIntroViewModel::class.java].bookChaptersLiveData.value = null }
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.STARTED)
            // The page's work runs in background coroutines: give them time to crash, if they do.
            Thread.sleep(1000)
            synchronized(crashes) { assertEquals(emptyList<Throwable>(), crashes) }
            scenario.close()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun introCatalogOpensTheReaderAtTheTappedChapter() {
        TestBackend.server
        intro(1, "山海灯录").use {
            // The catalog entry may be off screen, so it is scrolled into view before the tap.
            compose.onNodeWithText("目录").performScrollTo().performClick()
            TestBackend.waitFor { shown("第二章 山图") }
            compose.onNodeWithText("第二章 山图").performClick()
            val book = shadowOf(app).nextStartedActivity.getSerializableExtra("book") as Book
            // The tapped second chapter gives historyChapterId 2 and historyChapterNum 1.
            assertEquals(2, book.historyChapterId)
            assertEquals(1, book.historyChapterNum)
        }
    }

    @Test
    fun readerShowsPagesMovesOnAndReopensWhereItWasLeft() {
        TestBackend.server
        login()
        val (scenario, view) = read(2, "剑鸣北川")
        val loader = view.getPageLoader(null)
        // The first page: the chapter's title, then the start of its text, which is kept in the database.
        val first = drawn(view)
        val lines = first.filterIsInstance<String>()
        assertEquals("第一章 断剑", lines[0])
        val body = lines.drop(1).joinToString("")
        // The body starts with two U+3000 ideographic spaces that indent the paragraph.
        assertTrue(body.startsWith("\u3000\u3000北川城外有一条冻了半年的"))
        val stored = db { BookManager.db.chapterDao().getById("2") }.single { it.chapter_num == 1 }.content
        // The page breaks the text into lines and drops the line breaks, so the stored text,
        // without newlines, must begin with the drawn text.
        assertTrue(stored.replace("\n", "").startsWith(body))

        tapRight()
        assertNotEquals(first, drawn(view))
        // Taps up to five more times, stopping once chapterPos leaves 0; chapterPos 1 is the
        // second chapter.
        repeat(5) { if (loader.chapterPos == 0) tapRight() }
        assertEquals(1, loader.chapterPos)
        TestBackend.waitFor { loader.pageStatus == PageLoader.STATUS_FINISH }
        assertEquals("第二章 炉火", drawn(view).filterIsInstance<String>().first())

        // Leaving the reader keeps the place and posts it to the server.
        scenario.moveToState(Lifecycle.State.CREATED)
        TestBackend.waitFor {
            // The server record for book 2 must point at content id 2, the second chapter.
            runBlocking { ApiManager.api.getReadRecordList() }.data.rows.any { it.book_id == 2 && it.pre_content_id == 2 }
        }
        scenario.close()
        // Reopening through the intro must land again on chapterPos 1, with that chapter's title
        // drawn first.
        read(2, "剑鸣北川").let { (again, view2) ->
            assertEquals(1, view2.getPageLoader(null).chapterPos)
            assertEquals("第二章 炉火", drawn(view2).filterIsInstance<String>().first())
            again.close()
        }
    }

    @Test
    fun readerCountsTheTimeOfEachVisitOnce() {
        TestBackend.server
        val (scenario, _) = read(3, "城南小面馆")
        // The shadow of the main looper controls the clock; idleFor moves it forward and runs the
        // tasks that fall due.
        val clock = shadowOf(Looper.getMainLooper())
        // The counter is reset after the reader opens, so only the time from here on counts.
        MMKVUtils.getInstance().save("read_time", 0L)
        // A minute of reading, five minutes away, another minute: two minutes are counted.
        clock.idleFor(Duration.ofMinutes(1))
        scenario.moveToState(Lifecycle.State.CREATED)
        clock.idleFor(Duration.ofMinutes(5))
        scenario.moveToState(Lifecycle.State.RESUMED)
        clock.idleFor(Duration.ofMinutes(1))
        scenario.moveToState(Lifecycle.State.CREATED)
        // read_time is stored in ms and divided with integer division, so any total from 120,000
        // to 179,999 ms reads as 2.
        assertEquals(2L, MMKVUtils.getInstance().readLong("read_time") / 60_000)
        scenario.close()
    }

    @Test
    fun settingsChangeFontSizeAndBackgroundAndKeepThem() {
        TestBackend.server
        val (scenario, view) = read(3, "城南小面馆")
        // A tap in the centre opens the reader menu, which holds "设置".
        compose.onRoot().performTouchInput { click(center) }
        compose.onNodeWithText("设置").performClick()
        // One step of "A+" must leave read_font_size at 15.
        compose.onNodeWithText("A+").performClick()
        // The third background swatch.
        compose.onAllNodes(hasText("") and hasClickAction()).let { it[it.fetchSemanticsNodes().size - 3] }.performClick()
        compose.waitForIdle()
        assertEquals(15, MMKVUtils.getInstance().readInt("read_font_size"))
        assertEquals(2, MMKVUtils.getInstance().readInt("read_background"))
        val changed = drawn(view)
        // The first recorded entry is the background colour, which must be BG_2, matching
        // read_background 2.
        assertEquals(PageStyle.BG_2.bgColor, changed[0])
        // The last Float is the size of the last line drawn, which must be 15 sp converted to
        // pixels.
        assertEquals(ScreenUtils.spToPx(15).toFloat(), changed.filterIsInstance<Float>().last())
        scenario.close()

        read(3, "城南小面馆").let { (again, view2) ->
            assertEquals(changed, drawn(view2))
            again.close()
        }
    }
}
