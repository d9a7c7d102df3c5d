/*
 * Login activity that registers with WeChat, sets up edge-to-edge system bars, and uses remembered
 * Compose state to switch between a WeChat login page and a code login page. Each page's callback
 * flips that state to show the other page.
 */
package com.kt.novel.ui.login

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.kt.lib_base.BaseComposeActivity
import com.kt.novel.utils.WXUtils

class LoginActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once each time the activity is created, before any content is composed.
        WXUtils.regToWx(this)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, this effect runs once when the content first enters composition. It
            // re-applies the bar styles with dark-mode detection forced off, so both bars use
            // their light variants. onDispose has nothing to undo.
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        detectDarkMode = { false }
                    ),
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim,
                        detectDarkMode = { false }
                    )
                )
                onDispose { }
            }

            // remember keeps the flag across recompositions but not across activity recreation, so
            // a rotation returns to the WeChat page.
            var isWechatLogin by remember { mutableStateOf(true) }

            if (isWechatLogin) {
                WechatLoginPage(this, callBack = { isWechatLogin = false })
            } else {
                CodeLoginPage(callback = { isWechatLogin = true })
            }
        }
    }
}
