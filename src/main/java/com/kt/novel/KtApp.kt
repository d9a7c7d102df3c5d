/*
 * Application entry point that, on creation, exposes itself as a static context and sets up
 * BookManager, ToastUtil and MMKV storage before any screen can use them.
 */
package com.kt.novel

import android.app.Application
import android.content.Context
import com.kt.lib_base.application.BaseApplication
import com.kt.lib_net.ToastUtil
import com.kt.reader.reader_http.BookManager
import com.tencent.mmkv.MMKV

class KtApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        BookManager.saveApplication(this)
        ToastUtil.init(this)
        MMKV.initialize(this).also {
            println("mmkv root: $it")
        }
    }
    companion object {
        @JvmStatic
        var appContext: Context? = null
            /**
             * Only this class can assign it, so it stays null until onCreate has run.
             */
            private set
    }
}
