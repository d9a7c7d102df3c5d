/*
 * A shared Boolean callback that ignores its argument, doing nothing.
 */
package com.kt.novel.ui.main.mine.read_record

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
