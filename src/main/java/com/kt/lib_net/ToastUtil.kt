/*
 * Shows short toasts using an Application stored by init; init must run first, since either toast
 * overload otherwise reads the unset lateinit field and throws.
 */
package com.kt.lib_net

import android.app.Application
import android.widget.Toast
import kotlin.jvm.JvmStatic

/**
 * desc: Toast
 */
object ToastUtil {
    private lateinit var mContext: Application

    fun init(context: Application){
        mContext=context
    }

    @JvmStatic
    fun toast(txt: String) {
        Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toast(stringId: Int) {
        Toast.makeText(mContext, mContext.resources.getString(stringId), Toast.LENGTH_SHORT).show()
    }
}
