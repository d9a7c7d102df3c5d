/*
 * One part_one entry of BookMallResult, with an Int category_id.
 */
package com.kt.lib_net.model.book

data class PartOne(
    val category_id: Int,
    val list: List<BookListBean>,
    val name: String
)
