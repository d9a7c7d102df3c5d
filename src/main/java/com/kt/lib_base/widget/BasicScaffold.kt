package com.kt.lib_base.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.kt.lib_base.white

/**
 * The page frame: the top bar, the content in a Box that takes the rest of the height, the bottom
 * bar, and the loading overlay over all of it while isLoading.
 */
@Composable
fun BasicScaffold(
    isLoading: Boolean = false,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    WithLoadingBox(Modifier.fillMaxSize().background(colorResource(id = white)), isLoading) {
        Column(Modifier.fillMaxSize()) {
            topBar()
            Box(Modifier.fillMaxWidth().weight(1f), content = content)
            bottomBar()
        }
    }
}

/**
 * The content, with the loading overlay over it while isLoading.
 */
@Composable
fun WithLoadingBox(modifier: Modifier = Modifier, isLoading: Boolean, content: @Composable BoxScope.() -> Unit) {
    Box(modifier) {
        content()
        if (isLoading) {
            LoadingWidget()
        }
    }
}
