/*
 * Keeps one composable lambda that renders nothing, created once and shared.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal object ComposableSingletonsStoryReadPageKt {

    @JvmField
    var lambda1: @Composable() () -> Unit = {

    }
}
