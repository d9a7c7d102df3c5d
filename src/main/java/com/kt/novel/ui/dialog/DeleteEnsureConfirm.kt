package com.kt.novel.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Adapts a Boolean callback into a no-argument action that always passes true.
 */
private class DeleteEnsureConfirm(private val callback: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        callback(true)
    }
}

/**
 * Asks before deleting: confirm reports true, cancel or dismiss reports false.
 */
@Composable
fun DeleteEnsureDialog(visible: Boolean, callback: (Boolean) -> Unit) =
    EnsureDialog(visible, "确定删除所选书籍吗？", DeleteEnsureConfirm(callback), callback)

/**
 * A question with 确定 and 取消 while visible: confirm runs the confirm action, cancel or dismiss
 * reports false.
 */
@Composable
fun EnsureDialog(visible: Boolean, text: String, confirm: () -> Unit, callback: (Boolean) -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = { callback(false) },
        text = { Text(text = text) },
        confirmButton = { TextButton(onClick = confirm) { Text(text = "确定") } },
        dismissButton = { TextButton(onClick = { callback(false) }) { Text(text = "取消") } }
    )
}
