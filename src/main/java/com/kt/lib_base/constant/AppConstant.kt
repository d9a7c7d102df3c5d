package com.kt.lib_base.constant

object AppConstant {
    /**
     * 是否为 debug
     */
    // todo 打包发版的时候需要注意将debug改为false
    @JvmField
    var isDebug: Boolean = true
}
