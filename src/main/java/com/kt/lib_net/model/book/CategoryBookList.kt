/*
 * Holds BookListBean rows alongside integer count, page and total fields.
 */
package com.kt.lib_net.model.book

data class CategoryBookList(
    val count: Int,
    val page: Int,
    val rows: List<BookListBean>,
    val total: Int
)
