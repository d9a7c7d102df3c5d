/*
 * Declares the Room database holding books, chapter lists and chapter contents at schema version
 * 1, with one DAO getter for each entity.
 */
package com.kt.reader.reader_http

import androidx.room.Database
import androidx.room.RoomDatabase
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.reader.reader_http.dao.BookDao
import com.kt.reader.reader_http.dao.ChapterContentDao
import com.kt.reader.reader_http.dao.ChapterDao

@Database(
    entities = [
        Book::class,
        BookChaptersBean::class,
        ChaptersContentBean::class,
    ],
    version = 1,
    exportSchema = true
)
abstract class BookDatabase : RoomDatabase() {

    /**
     * Room generates each abstract getter; BookManager calls these directly rather than the cached
     * lazy properties below.
     */
    abstract fun bookDao(): BookDao

    abstract fun chapterDao(): ChapterDao

    abstract fun chapterContentDao(): ChapterContentDao

    // DAO 实例按需懒加载
    val bDao by lazy { bookDao() }

    val cDao by lazy { chapterDao() }

    val dChapterContentDao by lazy { chapterContentDao() }
}
