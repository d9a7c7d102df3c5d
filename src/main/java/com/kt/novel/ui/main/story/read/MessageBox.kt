package com.kt.novel.ui.main.story.read

import android.content.Context
import android.widget.Toast

/**
 * Short messages shown to the reader.
 */
object MessageBox {
    fun showSuccess(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
