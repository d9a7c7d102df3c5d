/*
 * Holds a book's catalogue data together with local reading state; it is Serializable and can act
 * as its own Comparator for ordering books by last read time.
 */
package com.kt.lib_net.model.book

import java.io.Serializable
import java.util.ArrayList
import java.util.Comparator

class Book : Serializable, Comparator<Book> {
    var selected = false
    var id = 0
    var book_name = ""
    var pic_url = ""
    var book_desc = ""
    var collection = false
    var chapter_count = 0
    var audience_count: Long = 0
    var word_count: Long = 0
    var visit_count: Long = 0
    var author_name = ""
    var source = ""
    var created_at = ""
    var last_chapter_id = ""
    var last_chapter_name = ""
    var sortCode = 0
    var lastReadPosition = 0//最后阅读的位置
    /**
     * Defaults to the time the object is created.
     */
    var lastReadTime: Long = System.currentTimeMillis()//最后阅读的时间
    var historyChapterId = 0
    var historyChapterNum = 0//历史记录的章节序号
    var noReadNum = 0//没有阅读的章节数

    var tag_name = ""
    var score = "0"
    var category_name = ""
    var list: List<BookListBean> = ArrayList()
    var del: Boolean = false
    var create_time = ""

    /**
     * Sorts ascending, so the least recently read book comes first; the receiver's own fields play
     * no part.
     */
    override fun compare(o1: Book, o2: Book): Int {
        return o1.lastReadTime.compareTo(o2.lastReadTime)
    }

    companion object {
        const val TABLE_NAME: String = "t_book_done"
        private const val serialVersionUID = 1L
    }

    var in_bookshelf: Int = 0
}
