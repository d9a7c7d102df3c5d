/*
 * Holds one reward slot's time, money amount, and current/collected flags.
 */
package com.kt.novel.ui.main.bonus

data class BonusMakeMoneyDataBean(val time: String, val money: Int, val isCurrent: Boolean = false, val isGet: Boolean = false)
