/*
 * A separate singleton with an empty invoke, distinct in identity from PTQBookPageNoOpAction.
 */
package com.kt.novel.ui.main.story.widget

/**
 * PTQBookPage 的另一个默认空回调。
 */
internal object PTQBookPageNoOpAction2 : () -> Unit {

    override fun invoke() {
    }
}
