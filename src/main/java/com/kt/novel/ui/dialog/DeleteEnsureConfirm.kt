package com.kt.novel.ui.dialog

/**
 * Adapts a Boolean callback into a no-argument action that always passes true.
 */
private class DeleteEnsureConfirm(private val callback: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
