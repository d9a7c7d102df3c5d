/*
 * Ends a drag by calling the current drag-end lambda, unless the drag was flagged as interrupted
 * or the view is disabled.
 */
package com.kt.novel.ui.main.story.widget

import androidx.compose.runtime.MutableState

class PTQBookPageDragEndCallback(
    private val localConfig: PTQBookPageViewConfig,
    private val onDragEnd: androidx.compose.runtime.State<() -> Unit>,
    private val interruptedInDrag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val interrupted = interruptedInDrag.value
        if (!interrupted && !localConfig.disabled) {
            // Reading the State here runs whichever lambda it holds at call time.
            onDragEnd.value.invoke()
        }
    }
}
