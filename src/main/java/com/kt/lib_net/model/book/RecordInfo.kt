/*
 * Links a user to a book by id; book may be null, and chapter is untyped.
 */
package com.kt.lib_net.model.book

data class RecordInfo(

        val book: Book?,

        val book_id: Int,

        val chapter: Any,

        val id: Int,

        val pre_content_id: Int,

        val updated_at: String,

        val user_id: Int,

        val in_bookshelf: Int

)
