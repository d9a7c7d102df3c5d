/*
 * Declares Room access to chapter lists in t_chapters; every method blocks its caller.
 */
package com.kt.reader.reader_http.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.kt.lib_net.model.book.BookChaptersBean

/**
 * getById returns one book's chapters in ascending chapter_id order and an empty list for an
 * unknown id; getAll spans all books. Both insert methods overwrite rows whose primary key already
 * exists.
 */
@Dao
interface ChapterDao {

    /**
     * chapter 插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: BookChaptersBean)

    /**
     * chapter 更新
     */
    @Update
    fun update(chapter: BookChaptersBean)

    /**
     * chapter 删除
     */
    @Delete
    fun delete(chapter: BookChaptersBean)

    /**
     * 获取所有的chapter
     */
    @Query("SELECT * FROM t_chapters ORDER BY chapter_id")
    fun getAll(): List<BookChaptersBean>

    /**
     * 获取某本书的所有chapter
     */
    @Query("SELECT * FROM t_chapters WHERE chapter_book_id = :bookId ORDER BY chapter_id ASC")
    fun getById(bookId:String): List<BookChaptersBean>

    /**
     * chapter 集合插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chapter: List<BookChaptersBean>)
}
