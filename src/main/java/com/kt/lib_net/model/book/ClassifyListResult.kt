/*
 * Pairs four TagBean lists with one CategoryBookList; no field is nullable.
 */
package com.kt.lib_net.model.book

data class ClassifyListResult(
    val book_status: List<TagBean>,
    val category: List<TagBean>,
    val list: CategoryBookList,
    val type: List<TagBean>,
    val word_count: List<TagBean>
)
