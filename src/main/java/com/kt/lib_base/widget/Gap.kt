/*
 * Compose helpers that add a fixed vertical or horizontal gap, either as an empty Spacer or as a
 * Divider that is transparent by default.
 */
package com.kt.lib_base.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VSpacer(space: Dp) = Spacer(Modifier.height(space))

@Composable
fun HSpacer(space: Dp) = Spacer(Modifier.width(space))

/**
 * The height is set before the padding, so the padding is taken out of space rather than added to
 * it.
 */
@Composable
fun VDivider(space: Dp, color: Color = Color.Transparent, padding: Dp = 0.dp) =
    Divider(
        Modifier
            .height(space)
            .padding(padding),
        color = color
    )

/**
 * width(space) sets the divider's length; its thickness stays Divider's default.
 */
@Composable
fun HDivider(space: Dp, color: Color = Color.Transparent) =
    Divider(Modifier.width(space), color = color)
