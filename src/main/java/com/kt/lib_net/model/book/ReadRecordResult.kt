/*
 * Wraps a list of RecordInfo rows with page, count and total numbers.
 */
package com.kt.lib_net.model.book

data class ReadRecordResult(
    val count: Int,
    val page: Int,
    val rows: List<RecordInfo>,
    val total: Int
)
