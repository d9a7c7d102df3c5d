/*
 * Request body with a book_id string and an optional pre_content_id, null by default.
 */
package com.kt.lib_net.model.book.request_body

data class ReadRecordBody(val book_id: String, val pre_content_id: Int? = null)
