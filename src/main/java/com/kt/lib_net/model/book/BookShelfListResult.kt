/*
 * Wraps the shelf entries as a non-null list of BookShelfListBean items.
 */
package com.kt.lib_net.model.book

data class BookShelfListResult(
    val list: List<BookShelfListBean>
)
