/*
 * Closes the main and settings menus first, then advances the story content index by one. There is
 * no upper bound, so the index keeps growing with each call.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState

private class StoryReadChildPageIncrease(
    private val storyContent: MutableState<Int>,
    private val isShowMenu: MutableState<Boolean>,
    private val isShowSetMenu: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowMenu.value = false
        isShowSetMenu.value = false
        storyContent.value += 1
    }
}
