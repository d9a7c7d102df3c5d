/*
 * Opens the delete confirmation dialog when the shared count shows a selection. Otherwise it shows
 * a toast saying there are no novels to act on.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.runtime.MutableState
import com.kt.lib_net.ToastUtil

internal class ShowEnsureDialogAction(
    private val selectCount: MutableState<Int>,
    private val isShowEnsureDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (selectCount.value > 0) {
            isShowEnsureDialog.value = true
        } else {
            ToastUtil.toast("没有可操作的小说")
        }
    }
}
