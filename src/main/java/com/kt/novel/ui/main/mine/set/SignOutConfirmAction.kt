package com.kt.novel.ui.main.mine.set

/**
 * Confirm handler: always reports true to the callback, whatever prompted it.
 */
internal class SignOutConfirmAction(
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
