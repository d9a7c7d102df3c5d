/*
 * Renders a screen whose top app bar shows a fixed, centered title above an empty content area.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.kt.lib_base.widget.BasicScaffold

@Composable
fun StoryReadChildPage() {
    // The title fills the bar's width so that TextAlign.Center centers it across the whole bar.
    BasicScaffold(topBar = {
        TopAppBar(title = {
            Text(modifier = Modifier.fillMaxWidth(), text = "小说阅读", textAlign = TextAlign.Center)
        })
    }, content = {

    })
}
