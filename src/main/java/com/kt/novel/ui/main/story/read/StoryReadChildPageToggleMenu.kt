/*
 * Flips whether the main menu is shown and always hides the settings menu. Opening or closing the
 * main menu therefore never leaves settings visible.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState

private class StoryReadChildPageToggleMenu(
    private val isShowMenu: MutableState<Boolean>,
    private val isShowSetMenu: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowMenu.value = !isShowMenu.value
        isShowSetMenu.value = false
    }
}
