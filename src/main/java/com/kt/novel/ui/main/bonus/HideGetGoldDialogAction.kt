/*
 * Hides the get-gold dialog by setting its shared state to false, and ignores the Int it receives.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.MutableState

internal class HideGetGoldDialogAction(private val isShowGetGoldDialogState: MutableState<Boolean>): (Int) -> Unit {
    override fun invoke(it: Int) {
        isShowGetGoldDialogState.value = false
    }
}
