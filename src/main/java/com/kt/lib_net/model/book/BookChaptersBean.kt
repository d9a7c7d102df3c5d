/*
 * Mutable chapter record with a book id, number, name, link, text and start and end values, plus a
 * table name constant.
 */
package com.kt.lib_net.model.book

class BookChaptersBean {
    var book_id = 0
    var chapter_num: Int = 0
    var chapter_name: String = ""
    var chapter_link = ""
    var create_time: String = ""
    var word_count = 0
    var content: String = ""

    var start: Long = 0
    var end: Long = 0

    companion object {
        const val TABLE_NAME: String = "t_chapter_done"
    }
}
