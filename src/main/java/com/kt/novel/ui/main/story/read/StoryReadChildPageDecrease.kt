/*
 * Closes the main and settings menus first, then steps the story content index back by one. There
 * is no lower bound, so 0 becomes -1.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState

private class StoryReadChildPageDecrease(
    private val storyContent: MutableState<Int>,
    private val isShowMenu: MutableState<Boolean>,
    private val isShowSetMenu: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowMenu.value = false
        isShowSetMenu.value = false
        storyContent.value -= 1
    }
}
