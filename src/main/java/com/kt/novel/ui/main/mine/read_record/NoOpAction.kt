/*
 * A shared no-argument lambda that does nothing when invoked.
 */
package com.kt.novel.ui.main.mine.read_record

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
