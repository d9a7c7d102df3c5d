/*
 * Pairs a list of BookListBean books with a list of TagBean categories.
 */
package com.kt.lib_net.model.book

data class SearchGuideResult(
    val book: List<BookListBean>,
    val category: List<TagBean>
)
