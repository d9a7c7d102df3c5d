/*
 * A singleton whose invoke returns at once, so every use shares one instance.
 */
package com.kt.novel.ui.main.story.widget

/**
 * PTQBookPage 的默认空回调。
 */
internal object PTQBookPageNoOpAction : () -> Unit {

    override fun invoke() {
    }
}
