/*
 * Drives the page loader without an activity: a page view supplies the loader, and a listener
 * records which chapter numbers it requests. A two-chapter catalogue is paged once the view is
 * laid out at 720 by 1280. The first chapter must split into several pages holding its title and
 * every paragraph, and paging must cross into the second chapter and back.
 */
package com.kt.reader.page

import androidx.test.core.app.ApplicationProvider
import com.kt.lib_net.model.book.BookChaptersBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageLoaderTest {

    @Test
    fun longChapterSplitsIntoPagesAndPagingCrossesChapters() {
        val view = PageView(ApplicationProvider.getApplicationContext())
        val loader = view.getPageLoader(null)
        val requested = mutableListOf<Int>()
        loader.setOnPageChangeListener(object : PageLoader.OnPageChangeListener {
            override fun onChapterChange(pos: Int) {}
            override fun requestChapters(requestChapters: List<BookChaptersBean>) {
                requested += requestChapters.map { it.chapter_num }
            }
            override fun onCategoryFinish(chapters: List<BookChaptersBean>) {}
            override fun onPageCountChange(count: Int) {}
            override fun onPageChange(pos: Int) {}
        })
        // Paragraph n repeats the eight-character phrase n % 7 + 3 times, so lengths cycle through
        // 3 to 9 repeats; paragraph 10, for example, gets 6.
        val paras = (1..60).map { "第${it}段" + "天地玄黄宇宙洪荒".repeat(it % 7 + 3) }
        loader.chapterCategory += BookChaptersBean().apply {
            chapter_num = 1; chapter_name = "第一章"; content = paras.joinToString("\n") { "\u3000\u3000$it" }
        }
        loader.chapterCategory += BookChaptersBean().apply { chapter_num = 2; chapter_name = "第二章" }
        view.layout(0, 0, 720, 1280)

        // The title opens the first page; the pages hold every paragraph in order.
        val pages = loader.mPages
        assertTrue(pages.size > 1)
        assertEquals(listOf("第一章\n"), pages[0].lines.take(pages[0].titleLines))
        val body = pages.flatMap { it.lines.drop(it.titleLines) }.joinToString("")
        // Joining every body line and splitting on newlines rebuilds the paragraphs; empty pieces
        // are dropped before comparing with the indented originals in order.
        assertEquals(paras.map { "\u3000\u3000$it" }, body.split("\n").filter { it.isNotEmpty() })

        // Past the last page comes the next chapter, whose missing text is requested.
        repeat(pages.size - 1) { assertTrue(loader.skipToNextPage()) }
        assertEquals(0, loader.chapterPos)
        assertTrue(loader.skipToNextPage())
        assertEquals(1, loader.chapterPos)
        assertEquals(PageLoader.STATUS_LOADING, loader.pageStatus)
        assertEquals(listOf(2), requested)
        loader.chapterCategory[1].content = "正文"
        loader.openChapter()
        assertEquals(PageLoader.STATUS_FINISH, loader.pageStatus)
        // The short second chapter is expected to fit one page with no chapter after it, so paging
        // forward fails.
        assertTrue(!loader.skipToNextPage())

        // Back from a chapter's first page lands on the previous chapter's last page.
        assertTrue(loader.skipToPrePage())
        assertEquals(0, loader.chapterPos)
        assertTrue(loader.skipToNextPage())
        assertEquals(1, loader.chapterPos)
    }
}
