/*
 * Serializable part_three entry of BookMallResult; category_id here is a String.
 */
package com.kt.lib_net.model.book

import java.io.Serializable

data class ModelPartBookResult(
    val book_list: List<BookListBean>,
    val category_id: String,
    val name: String
) : Serializable
