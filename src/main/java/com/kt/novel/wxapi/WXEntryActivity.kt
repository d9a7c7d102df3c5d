/*
 * Receives WeChat's callback intent, passes it to the SDK handler with itself as the event
 * handler, and finishes at once, so it shows no screen of its own. Only a successful auth reply
 * has any effect.
 */
package com.kt.novel.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kt.lib_base.constant.WechatConstant
import com.kt.novel.ui.login.LoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's reply to the sign-in request: a granted SendAuth response hands its code to
 * LoginViewModel.wxCode, which the login page turns into a login.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Lazy, so the API is built after the activity has its context.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, WechatConstant.WE_CHAT_APP_ID, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
        // Finishing right after handling means the user returns straight to the screen that
        // started the login.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A callback arriving at a running instance is handled the same way as a new launch.
        api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // A cancelled or denied sign-in, and any non-auth reply, post nothing, so the login page
        // gets no signal for them.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginViewModel.wxCode.value = resp.code
        }
    }
}
