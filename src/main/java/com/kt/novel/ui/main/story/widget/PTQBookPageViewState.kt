package com.kt.novel.ui.main.story.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.TextUnit

/**
 * Page position of a page-curl view: currentPage counts from 0 up to pageCount - 1.
 */
class PTQBookPageViewState(pageCount: Int, currentPage: Int) {
    var pageCount by mutableIntStateOf(pageCount)
    var currentPage by mutableIntStateOf(currentPage)
}

@Composable
fun rememberPTQBookPageViewState(pageCount: Int, currentPage: Int): PTQBookPageViewState =
    remember { PTQBookPageViewState(pageCount, currentPage) }

/**
 * Look of the pages; a disabled view ignores taps and drags.
 */
class PTQBookPageViewConfig(
    val backgroundColor: Color,
    val fontSize: Int,
    val fontColor: Color,
    val textSize: TextUnit,
    val disabled: Boolean,
)

@Composable
fun rememberPTQBookPageViewConfig(
    backgroundColor: Color,
    fontSize: Int,
    fontColor: Color,
    textSize: TextUnit,
    disabled: Boolean = false,
): PTQBookPageViewConfig = remember(backgroundColor, fontSize, fontColor, textSize, disabled) {
    PTQBookPageViewConfig(backgroundColor, fontSize, fontColor, textSize, disabled)
}

/**
 * The drawn picture of the current page; gestures wait until it is there.
 */
class PTQBookPageBitmapController(private val viewState: PTQBookPageViewState) {
    // 渲染完成后由绘制方设置
    var currentBitmap: ImageBitmap? = null

    val currentPage: Int get() = viewState.currentPage

    val totalPage: Int get() = viewState.pageCount

    fun isRenderOk(): Boolean = currentBitmap != null
}

/**
 * Callbacks set by the view's user.
 */
class PTQBookPageViewScopeImpl {
    /**
     * Decides a tap from (leftUp, absC, touch): true turns to the next page, false to the
     * previous one, null turns none. When unset, the left half turns back.
     */
    var tapBehavior: ((leftUp: Point, absC: Point, touch: Point) -> Boolean?)? = null
}
