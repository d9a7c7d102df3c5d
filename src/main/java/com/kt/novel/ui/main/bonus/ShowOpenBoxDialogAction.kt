/*
 * Shows the open-box dialog by setting its shared visibility state to true when invoked.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.MutableState

internal class ShowOpenBoxDialogAction(private val isShowOpenBoxDialogState: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isShowOpenBoxDialogState.value = true
    }
}
