/*
 * Declares Room queries over t_book. No method suspends or returns an observable, so each call
 * blocks its caller; BookManager calls them on an IO dispatcher.
 */
package com.kt.reader.reader_http.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.kt.lib_net.model.book.Book

/**
 * Insert replaces a row with the same primary key; update and delete match by that key. Boolean
 * collection is bound as 0 or 1. get(collection) drops rows with task_is_del set and lists the
 * latest read first, while getSort keeps them and orders by task_sort.
 */
@Dao
interface BookDao {

    /**
     * 添加书到数据库通过书籍实体类
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: Book)

    /**
     * 更新书
     */
    @Update
    fun update(book: Book)

    /**
     * 删除书
     */
    @Delete
    fun delete(book: Book)

    /**
     * 删除书
     */
    @Delete
    fun deleteAll(books: List<Book>)

    /**
     * 获取所有书
     */
    @Query("SELECT * FROM t_book ORDER BY bookName")
    fun getAll(): List<Book>

    /**
     * 根据书名、作者和来源获取书
     */
    @Query("SELECT * FROM t_book WHERE bookName = :name AND bookAuthor = :author AND bookSource = :source LIMIT 1")
    fun get(name: String, author: String, source: String): Book?

    /**
     * 按收藏状态获取书
     */
    @Query("SELECT * FROM t_book WHERE task_collection = :collection  AND task_is_del = 0 ORDER BY task_last_read_time DESC")
    fun get(collection: Boolean): List<Book>

    /**
     * 获取所有书
     */
    @Query("SELECT * FROM t_book ORDER BY bookName")
    fun get(): List<Book>

    /**
     * 按收藏状态获取书 by Sort
     */
    @Query("SELECT * FROM t_book  WHERE task_collection = :collection ORDER BY task_sort ASC ")
    fun getSort(collection: Boolean): List<Book>
}
