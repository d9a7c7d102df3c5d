package com.kt.novel.ui.main.story.widget

import androidx.compose.ui.geometry.Offset

/**
 * A point in the view, in pixels.
 */
data class Point(val x: Float, val y: Float)

/**
 * A closed range [start, end] of x positions that accept gestures.
 */
data class FloatRange(val start: Float, val end: Float) {
    fun contains(value: Float): Boolean = value in start..end
}

/**
 * A drag or turn animation from start to end.
 */
data class DragEvent(val start: Point, val end: Point)

val Offset.toPoint: Point
    get() = Point(x, y)

/**
 * The view's animation phase: gestures start only from Idle, and a tap turn moves it to
 * ExitAnimStart.
 */
enum class State { Idle, ExitAnimStart }

/**
 * How the turning page is held. Loose: it follows the contact point freely.
 */
enum class PageState { Loose }
