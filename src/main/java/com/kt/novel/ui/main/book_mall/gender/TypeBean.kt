/*
 * Pairs a label with its icon painter for one entry in the row.
 */
package com.kt.novel.ui.main.book_mall.gender

import androidx.compose.ui.graphics.painter.Painter

data class TypeBean(val name: String, val icon: Painter)
