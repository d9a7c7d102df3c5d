package com.kt.lib_net.model.book

/**
 * book mall paging result bean
 */
data class BookMallPagingResult<E>(
    val count: Int,
    val page: Int,
    val rows: List<E>,
    val total: Int)
