/*
 * Pairs an icon Painter with a display name as one immutable value.
 */
package com.kt.novel.ui.main.mine

import androidx.compose.ui.graphics.painter.Painter

data class FunctionDataBean(
    val painter: Painter,
    val name: String
)
