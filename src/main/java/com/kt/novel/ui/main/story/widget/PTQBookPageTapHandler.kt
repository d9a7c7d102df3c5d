/*
 * Turns a tap into an automatic page-turn animation. It applies the same idle, render and range
 * checks as a drag start, and also requires the tap to lie below leftUpOnTap. It then picks a
 * direction and hands edge pages to onNext or onPrevious. Otherwise it fills the shared animation
 * state and moves the state to ExitAnimStart.
 */
package com.kt.novel.ui.main.story.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

class PTQBookPageTapHandler(
    private val controller: PTQBookPageBitmapController,
    private val localConfig: PTQBookPageViewConfig,
    private val callbacks: PTQBookPageViewScopeImpl,
    private val viewWidth: Float,
    private val onNext: () -> Unit,
    private val onPrevious: () -> Unit,
    private val viewHeight: Float,
    private val state: MutableState<State>,
    private val dragXRange: MutableState<FloatRange>,
    private val leftUpOnTap: MutableState<Point>,
    private val absC: MutableState<Point>,
    private val dragOffset: MutableState<Float>,
    private val animLastPoint: MutableState<Point>,
    private val animStartAndEndPoint: MutableState<DragEvent>,
    private val pageState: MutableState<PageState>,
    private val animDuration: MutableState<Array<Int>>,
    private val isRightToLeftWhenStart: MutableState<Boolean>,
    private val isNextOrPrevious: MutableState<Boolean>,
    private val isRightToLeftWhenStartLast: MutableState<Boolean>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) = onTap(offset)

    private fun onTap(offset: Offset) {
        if (state.value != State.Idle || !controller.isRenderOk() || localConfig.disabled) return
        val touchPoint = offset.toPoint
        if (!dragXRange.value.contains(touchPoint.x)) return
        if (touchPoint.y <= leftUpOnTap.value.y) return
        val tapBehavior = callbacks.tapBehavior
        // With no tapBehavior, a left-half tap turns back; for example, with width 1080, x 400
        // gives true, so the previous page.
        val rightToLeftWhenEnd = if (tapBehavior == null) {
            touchPoint.x < viewWidth * 0.5f
        } else {
            // 返回 null 时不翻页
            val toNext = tapBehavior.invoke(
                leftUpOnTap.value.copy(),
                absC.value.copy(),
                touchPoint.copy(),
            ) ?: return
            // tapBehavior returns true for next, so the flag is inverted.
            !toNext
        }
        val nextOrPrevious = !rightToLeftWhenEnd
        // On the last page a forward tap only calls onNext and starts no animation.
        if (controller.currentPage >= controller.totalPage - 1 && nextOrPrevious) {
            onNext(); return
        }
        // Likewise, on the first page a backward tap only calls onPrevious.
        if (controller.currentPage <= 0 && rightToLeftWhenEnd) {
            onPrevious(); return
        }
        val dragDistance = dragXRange.value.end
        // With a range end of 1000, a forward turn runs x from 1000 to -500 and a backward turn
        // from -500 to 1000. The y is offset by leftUpOnTap at the start for backward turns and at
        // the end for forward turns.
        val animStartPoint = Point(
            if (rightToLeftWhenEnd) -dragDistance * 0.5f else dragDistance,
            if (nextOrPrevious) touchPoint.y else touchPoint.y - leftUpOnTap.value.y,
        )
        dragOffset.value = viewHeight - abs(touchPoint.y)
        val animEndPoint = Point(
            if (rightToLeftWhenEnd) dragXRange.value.end else -dragXRange.value.end * 0.5f,
            if (nextOrPrevious) touchPoint.y - leftUpOnTap.value.y else touchPoint.y,
        )
        animLastPoint.value = animStartPoint.copy()
        animStartAndEndPoint.value = DragEvent(animStartPoint.copy(), animEndPoint.copy())
        pageState.value = PageState.Loose
        animDuration.value = arrayOf(100, 200)
        // This is written last, after every animation input is set; further taps are ignored until
        // the state is Idle again.
        state.value = State.ExitAnimStart
        isRightToLeftWhenStart.value = nextOrPrevious
        isNextOrPrevious.value = nextOrPrevious
        isRightToLeftWhenStartLast.value
        isRightToLeftWhenStart.value
    }
}
