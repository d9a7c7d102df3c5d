/*
 * Works as a no-argument callback that finishes the held Context, which must be an Activity or the
 * cast throws.
 */
package com.kt.novel.ui.main.bonus.withdraw

import android.app.Activity
import android.content.Context

/**
 * 关闭当前页面所在的Activity
 */
class WithDrawPageFinish(private val context:Context) : (() -> Unit){
    override fun invoke() {
        val activity = context as Activity
        activity.finish()
    }
}
