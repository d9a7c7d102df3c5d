/*
 * Holds one settings row: a title and a flag that is false unless given.
 */
package com.kt.novel.ui.main.mine.set

data class SetItemBean(val title: String, val isValid: Boolean = false)
