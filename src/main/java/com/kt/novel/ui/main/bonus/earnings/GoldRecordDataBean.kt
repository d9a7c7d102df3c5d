/*
 * Holds one gold record entry; isIncome defaults to true.
 */
package com.kt.novel.ui.main.bonus.earnings

data class GoldRecordDataBean(val name: String, val time: String, val money: Int, val isIncome: Boolean = true)
