/*
 * Checks the reader module's Room database, opened through BookManager with the Robolectric
 * application, for rows told apart by book as well as chapter number. Two books' equal chapter
 * numbers must stay separate, chapters must come back in number order, and update and delete must
 * touch only the given book. Every database call runs on a single-thread executor whose future the
 * test waits on.
 */
package com.kt.reader.reader_http

import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookDatabaseTest {

    /**
     * Fills only the fields the tests compare; the rest keep the bean's defaults.
     */
    private fun chapter(bookId: Int, num: Int, name: String) = BookChaptersBean().apply {
        book_id = bookId
        chapter_num = num
        chapter_name = name
    }

    private fun content(bookId: Int, num: Int, text: String) = ChaptersContentBean().apply {
        book_id = bookId
        chapter_num = num
        content = text
    }

    @Test
    fun chaptersOfTwoBooksWithTheSameNumbersStayApart() {
        BookManager.saveApplication(RuntimeEnvironment.getApplication())
        val db = BookManager.db
        // Room refuses queries on the main thread, as the app runs them on coroutines.
        val read = Executors.newSingleThreadExecutor().submit(Callable {
            db.bookDao().insert(Book().apply { id = 7; book_name = "A"; author_name = "X"; source = "s" })
            db.chapterDao().insertAll(listOf(chapter(7, 1, "7-1"), chapter(7, 2, "7-2")))
            db.chapterDao().insertAll(listOf(chapter(8, 1, "8-1"), chapter(8, 2, "8-2")))
            db.chapterContentDao().insertAll(listOf(content(7, 1, "seven"), content(8, 1, "eight")))
            // All reads are gathered into one result so the assertions run on the test thread
            // after get(), which rethrows a worker failure wrapped in an ExecutionException.
            listOf(
                db.bookDao().getAll().filter { it.id == 7 }.map { "${it.id}:${it.book_name}" },
                db.chapterDao().getById("7").map { it.chapter_name },
                db.chapterDao().getById("8").map { it.chapter_name },
                listOf(db.chapterContentDao().get("7", "1")?.content, db.chapterContentDao().get("8", "1")?.content),
            )
        }).get()
        assertEquals(listOf("7:A"), read[0])
        // Names are sorted before comparing, so this test leaves the query's order to
        // chaptersComeBackInChapterOrder.
        assertEquals(listOf("7-1", "7-2"), read[1].sortedBy { it })
        assertEquals(listOf("8-1", "8-2"), read[2].sortedBy { it })
        assertEquals(listOf("seven", "eight"), read[3])
    }

    @Test
    fun chaptersComeBackInChapterOrder() {
        BookManager.saveApplication(RuntimeEnvironment.getApplication())
        val db = BookManager.db
        val read = Executors.newSingleThreadExecutor().submit(Callable {
            // Inserted as 3, 1, 2, so getting 1, 2, 3 back shows the query orders by chapter
            // number, not by insertion.
            db.chapterDao().insertAll(listOf(chapter(9, 3, "9-3"), chapter(9, 1, "9-1"), chapter(9, 2, "9-2")))
            db.chapterDao().getById("9").map { it.chapter_name }
        }).get()
        assertEquals(listOf("9-1", "9-2", "9-3"), read)
    }

    @Test
    fun changingAChapterLeavesTheSameNumberOfAnotherBookAlone() {
        BookManager.saveApplication(RuntimeEnvironment.getApplication())
        val dao = BookManager.db.chapterDao()
        val read = Executors.newSingleThreadExecutor().submit(Callable {
            dao.insertAll(listOf(chapter(10, 1, "10-1"), chapter(10, 2, "10-2"), chapter(11, 1, "11-1"), chapter(11, 2, "11-2")))
            // update and delete get fresh beans naming book 10; book 11's chapters carry the same
            // numbers and must come back untouched.
            dao.update(chapter(10, 2, "10-2b"))
            dao.delete(chapter(10, 1, "10-1"))
            listOf(dao.getById("10"), dao.getById("11")).map { list -> list.map { it.chapter_name } }
        }).get()
        assertEquals(listOf(listOf("10-2b"), listOf("11-1", "11-2")), read)
    }
}
