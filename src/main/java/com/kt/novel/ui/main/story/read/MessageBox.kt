package com.kt.novel.ui.main.story.read

import android.content.Context
import com.kt.lib_net.ToastUtil

/**
 * Short messages shown to the reader.
 */
object MessageBox {
    fun showSuccess(context: Context, msg: String) {
        ToastUtil.toast(msg)
    }
}
