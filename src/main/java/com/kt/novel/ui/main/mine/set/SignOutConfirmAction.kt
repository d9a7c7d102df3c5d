package com.kt.novel.ui.main.mine.set

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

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
fun SignOutEnsureDialog(show: Boolean, close: (Boolean) -> Unit) {
    if (!show) return
    AlertDialog(
        onDismissRequest = { close(false) },
        text = { Text(text = "注销后账号数据将被清除，确定注销吗？") },
        confirmButton = { TextButton(onClick = SignOutConfirmAction(close)) { Text(text = "确定") } },
        dismissButton = { TextButton(onClick = { close(false) }) { Text(text = "取消") } }
    )
}
