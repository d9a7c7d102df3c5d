/*
 * Draws the page through one PageLoader that it creates once and sizes on layout, and turns
 * touches into page turns. On ACTION_DOWN the listener may veto the gesture. On ACTION_UP, a drag
 * longer than the touch slop picks the direction by its sign; otherwise the horizontal third of
 * the tap does. The listener hears prePage or nextPage before the loader tries the turn, and hears
 * cancel when the loader reports no turn.
 */
package com.kt.reader.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.kt.lib_net.model.book.Book
import kotlin.math.abs

/**
 * 绘制当前页，点击左右三分之一或左右滑动翻页，点击中间交给 TouchListener.center()。
 */
class PageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface TouchListener {
        /** false 时本次触摸不翻页 */
        fun onTouch(): Boolean
        fun center()
        fun prePage()
        fun nextPage()
        /** 没有上一页或下一页可翻 */
        fun cancel()
    }

    private var touchListener: TouchListener? = null
    private var pageLoader: PageLoader? = null
    private var canTouch = true
    private var downX = 0f

    fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    /** 每个 PageView 只有一个 PageLoader，再次调用返回同一个 */
    fun getPageLoader(book: Book?): PageLoader {
        pageLoader?.let { return it }
        return PageLoader(this, book).also {
            pageLoader = it
            // Without this, a loader created after layout would have to wait for the next size
            // change to learn its size.
            if (width > 0 && height > 0) it.prepareDisplay(width, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pageLoader?.prepareDisplay(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        pageLoader?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // With no listener, every gesture may turn pages.
                canTouch = touchListener?.onTouch() ?: true
                downX = event.x
            }
            MotionEvent.ACTION_UP -> if (canTouch) {
                val dx = event.x - downX
                val next = when {
                    abs(dx) > ViewConfiguration.get(context).scaledTouchSlop -> dx < 0
                    // On a 900 px wide view, a release below 300 goes back, one above 600 goes
                    // forward, and one from 300 to 600 reaches center().
                    event.x < width / 3f -> false
                    event.x > width * 2 / 3f -> true
                    else -> {
                        touchListener?.center()
                        return true
                    }
                }
                val loader = pageLoader ?: return true
                val turned = if (next) {
                    touchListener?.nextPage()
                    loader.skipToNextPage()
                } else {
                    touchListener?.prePage()
                    loader.skipToPrePage()
                }
                if (!turned) touchListener?.cancel()
            }
        }
        // Consuming ACTION_DOWN is what lets ACTION_UP arrive.
        return true
    }
}
