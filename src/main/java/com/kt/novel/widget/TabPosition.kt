package com.kt.novel.widget

import androidx.compose.ui.unit.Dp

/**
 * Contains the offset (from the start), and width of a tab.
 */
class TabPosition internal constructor(
    /**
     * The horizontal offset of a tab from the start of the parent tab row, in [Dp].
     */
    val left: Dp,
    /**
     * The width of a tab, in [Dp].
     */
    val width: Dp
) {
    /**
     * The end of a tab, relative to the start of the parent tab row, i.e.
     * `tabPosition.right == tab.left + tab.width`.
     */
    val right: Dp
        get() = left + width

    /**
     * Equality compares only left and width; right is derived from them, so equal positions always
     * share the same right.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false
        if (left != other.left) return false
        if (width != other.width) return false
        return true
    }

    /**
     * Combines the same two fields as equals, as hash(left) * 31 + hash(width).
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
