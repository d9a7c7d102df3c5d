package com.kt.lib_base.constant

/**
 * @方法描述 常量
 */
object WechatConstant {
    /**
     * 微信 开放平台Id
     */
    const val WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID"


    /**
     * 微信 开放平台 秘钥
     */
    const val WE_CHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    /**
     * 微信包名
     */
    const val WE_CHAT_PACKAGE_NAME = "com.tencent.mm"
}
