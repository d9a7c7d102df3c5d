/*
 * Groups two TagBean lists, category and type, with one CategoryBookList.
 */
package com.kt.lib_net.model.book

data class RankListResult(
    val category: List<TagBean>,
    val list: CategoryBookList,
    val type: List<TagBean>
)
