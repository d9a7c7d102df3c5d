/*
 * Begins a page drag from a touch offset, but only if the view is idle, rendered and enabled and
 * the touch lies inside the horizontal drag range. It records the initial contact, clears the
 * interrupted flag, seeds the drag event and animation start point, and stamps the start time. Its
 * results go into the shared MutableState fields that the other page handlers read.
 */
package com.kt.novel.ui.main.story.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

class PTQBookPageDragStartHandler(
    private val controller: PTQBookPageBitmapController,
    private val localConfig: PTQBookPageViewConfig,
    private val viewHeight: Float,
    private val state: MutableState<State>,
    private val dragXRange: MutableState<FloatRange>,
    private val dragInitialPoint: MutableState<Point>,
    private val pageState: MutableState<PageState>,
    private val interruptedInDrag: MutableState<Boolean>,
    private val curDragEvent: MutableState<DragEvent>,
    private val dragOffset: MutableState<Float>,
    private val animStartAndEndPoint: MutableState<DragEvent>,
    private val time: MutableState<Long>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) = onDragStart(offset)

    private fun onDragStart(offset: Offset) {
        if (state.value != State.Idle || !controller.isRenderOk() || localConfig.disabled)
            return
        val contact = offset.toPoint
        // A touch outside the range returns before any shared state is changed.
        if (!dragXRange.value.contains(contact.x)) return
        dragInitialPoint.value = contact
        pageState.value = PageState.Loose
        interruptedInDrag.value = false
        curDragEvent.value = DragEvent(contact, contact)
        // This is the distance from the touch to the bottom edge; for example, viewHeight 800 and
        // y 300 give 500.
        dragOffset.value = viewHeight - abs(contact.y)
        // Only the first field of the existing event is replaced; the other is kept.
        animStartAndEndPoint.value = animStartAndEndPoint.value.copy(contact)
        time.value = System.currentTimeMillis()
    }
}
