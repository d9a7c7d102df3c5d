/*
 * Holds a title plus unselected and selected painters, each with light and dark variants.
 */
package com.kt.novel.ui.main

import androidx.compose.ui.graphics.painter.Painter

data class HomeRoute(
    val title: String,
    var painterUn: Painter,
    var painterSelect: Painter,
    var painterSelectDark: Painter,
    var painterUnDark: Painter
)
