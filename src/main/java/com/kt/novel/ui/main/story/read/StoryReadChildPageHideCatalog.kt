/*
 * Hides the catalog menu by setting its shared state to false. The other menu states are left
 * unchanged.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState

private class StoryReadChildPageHideCatalog(
    private val isShowCatalogMenu: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowCatalogMenu.value = false
    }
}
