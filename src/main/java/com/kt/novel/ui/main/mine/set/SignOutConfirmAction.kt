package com.kt.novel.ui.main.mine.set

import androidx.compose.runtime.Composable
import com.kt.novel.ui.dialog.EnsureDialog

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

/**
 * Asks before deleting the account: confirm reports true, cancel or dismiss reports false.
 */
@Composable
fun SignOutEnsureDialog(show: Boolean, close: (Boolean) -> Unit) =
    EnsureDialog(show, "注销后账号数据将被清除，确定注销吗？", SignOutConfirmAction(close), close)
