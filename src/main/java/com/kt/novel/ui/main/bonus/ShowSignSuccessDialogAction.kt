/*
 * Shows the sign-in success dialog and then launches a coroutine in the referenced scope that
 * hides it later. The scope is read from the ref on each call, not at construction.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowSignSuccessDialogAction(
        private val scope: Ref.ObjectRef<CoroutineScope>,
        private val isShowSignSuccessDialogState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isShowSignSuccessDialogState.value = true
        // Hide the sign-in success dialog again after two seconds
        scope.element.launch {
            // If the scope is cancelled during this wait, the next line never runs and the dialog
            // stays visible.
            delay(2000L)
            isShowSignSuccessDialogState.value = false
        }
    }
}
