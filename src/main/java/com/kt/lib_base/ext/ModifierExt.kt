/*
 * Builds click modifiers that draw no press indication, each wrapping Compose's clickable or
 * combinedClickable in composed so every call site remembers its own MutableInteractionSource.
 */
package com.kt.lib_base.ext

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clicks with no ripple.
 */
fun Modifier.clickableWithoutIndication(onClick: () -> Unit): Modifier = composed {
    // The source is remembered so it survives recomposition, and indication null means nothing
    // draws on press.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * Clicks and long clicks with no ripple.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedClickableWithoutIndication(onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    composed {
        // A long press calls onLongClick instead of onClick.
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = onLongClick,
            onClick = onClick
        )
    }
