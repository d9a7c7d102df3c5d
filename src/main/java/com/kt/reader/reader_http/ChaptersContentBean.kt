package com.kt.reader.reader_http

/**
 * A chapter's text kept in t_chapter_content_done, found by book id and chapter number.
 */
class ChaptersContentBean {
    var chapter_num: Int = 0
    var book_id: Int = 0
    var content: String? = null
    var start: Long = 0
    var end: Long = 0
}
