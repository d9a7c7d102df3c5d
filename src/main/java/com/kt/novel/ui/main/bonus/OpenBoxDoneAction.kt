/*
 * Closes the open-box dialog and then opens the get-gold dialog through two shared states, and
 * ignores the Int argument.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.MutableState

internal class OpenBoxDoneAction(
        private val isShowOpenBoxDialogState: MutableState<Boolean>,
        private val isShowGetGoldDialogState: MutableState<Boolean>
): (Int) -> Unit {
    override fun invoke(it: Int) {
        isShowOpenBoxDialogState.value = false
        isShowGetGoldDialogState.value = true
    }
}
