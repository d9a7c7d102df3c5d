/*
 * Chooses between ReadRecordPage and ReadRecordManagerPage from one remembered boolean. Both pages
 * get the activity and a callback that sets that boolean, so each page decides when to switch; for
 * example, calling the callback with true moves the screen to manager mode.
 */
package com.kt.novel.ui.main.mine.read_record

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

/**
 * 阅读记录 Activity：负责切换列表/管理状态。
 * - 顶层用 `BaseComposeActivity` 承载 Compose；
 * - 不直接处理数据，仅负责分发，让具体 UI 组件聚焦职责。
 */
class ReadRecordActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // Runs once on first composition and forces light system-bar styles with a transparent
            // status bar, whatever the device theme is.
            DisposableEffect(Unit){
                // 大部分页面，都使用黑字和白色背景
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose { /* noop */ }
            }

            // Held with remember, not rememberSaveable, so a recreated activity starts in list
            // mode again. Switching branches disposes the other page's composition, along with its
            // remembered state.
            var isShowManager by remember { mutableStateOf(false) }
            if (isShowManager){
                // 管理模式
                ReadRecordManagerPage(this@ReadRecordActivity) {
                    isShowManager = it
                }
            }else{
                // 默认列表模式
                ReadRecordPage(this@ReadRecordActivity) {
                    isShowManager = it
                }
            }
        }
    }
}
