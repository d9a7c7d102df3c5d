/*
 * Request body giving book_ids as one string; pre_content_id and is_top default to null.
 */
package com.kt.lib_net.model.book.request_body

data class BookShelfBody(val book_ids: String, val pre_content_id: Int? = null, val is_top: Int? = null)
