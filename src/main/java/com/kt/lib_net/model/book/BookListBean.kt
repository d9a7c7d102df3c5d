/*
 * Immutable, serializable book summary as held in Book.list; the data class compares all nine
 * fields for equality.
 */
package com.kt.lib_net.model.book

import java.io.Serializable

data class BookListBean(
    val author_name: String,
    val book_name: String,
    val id: Int,
    val pic_url: String,
    val score: String,
    val tag_name: String,
    val book_desc: String,   //书籍描述,
    val category_name: String,
    val word_count: Long
) :Serializable
