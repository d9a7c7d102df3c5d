/*
 * Holds one WeChat API object. regToWx must run first: it registers the app, and wxLogin sends the
 * sign-in request through that object.
 */
package com.kt.novel.utils

import android.app.Activity
import android.content.Context
import com.kt.lib_base.constant.WechatConstant
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录：registers the app with WeChat and sends the sign-in request; the reply comes back
 * through com.kt.novel.wxapi.WXEntryActivity.
 */
object WXUtils {
    /**
     * Null until regToWx runs; before that, wxLogin silently sends nothing.
     */
    private var api: IWXAPI? = null

    fun regToWx(activity: Activity) {
        api = WXAPIFactory.createWXAPI(activity, WechatConstant.WE_CHAT_APP_ID, true)
        api?.registerApp(WechatConstant.WE_CHAT_APP_ID)
    }

    fun isWeChatAvailable(context: Context): Boolean =
        (api ?: WXAPIFactory.createWXAPI(context, WechatConstant.WE_CHAT_APP_ID, true)).isWXAppInstalled

    fun wxLogin() {
        api?.sendReq(SendAuth.Req().apply {
            // The scope requests user info; the SDK returns state unchanged in the reply.
            scope = "snsapi_userinfo"
            state = "novel_login"
        })
    }
}
