/*
 * Declares Room access to stored chapter text in t_chapters_content; every method blocks its
 * caller.
 */
package com.kt.reader.reader_http.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.kt.reader.reader_http.ChaptersContentBean

/**
 * get returns null when no row matches both book and chapter id, and at most one row otherwise;
 * insert and insertAll overwrite rows with the same primary key.
 */
@Dao
interface ChapterContentDao {

    /**
     * chapter 内容插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: ChaptersContentBean)

    /**
     * chapter 内容更新
     */
    @Update
    fun update(chapter: ChaptersContentBean)

    /**
     * chapter 内容删除
     */
    @Delete
    fun delete(chapter: ChaptersContentBean)

    /**
     * chapter 内容获取
     */
    @Query("SELECT * FROM t_chapters_content WHERE chapter_book_id = :bookId  AND chapter_id = :chapterNum LIMIT 1")
    fun get(bookId: String, chapterNum: String): ChaptersContentBean?


    /**
     * chapter 内容集合插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chapter: List<ChaptersContentBean>)
}
