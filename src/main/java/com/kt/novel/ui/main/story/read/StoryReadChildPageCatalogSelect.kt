/*
 * Turns a selected menu index into a state change. Index 0 opens the catalog menu, and indexes 1
 * to 3 do nothing. Any other index, negatives included, opens the settings menu.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState

private class StoryReadChildPageCatalogSelect(
    private val isShowCatalogMenu: MutableState<Boolean>,
    private val isShowSetMenu: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                isShowCatalogMenu.value = true
            }

            3 -> {

            }

            2 -> {

            }

            1 -> {

            }

            else -> {
                isShowSetMenu.value = true
            }
        }
    }
}
