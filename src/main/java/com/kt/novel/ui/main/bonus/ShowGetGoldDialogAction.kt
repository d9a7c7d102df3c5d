/*
 * Shows the get-gold dialog by setting its shared visibility state to true when invoked.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.MutableState

internal class ShowGetGoldDialogAction(private val isShowGetGoldDialogState: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isShowGetGoldDialogState.value = true
    }
}
