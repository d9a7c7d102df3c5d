package com.kt.novel.ui.main.mine.read_prefer

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class ReadPreferActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Runs once when the content is first composed. The detector lambda always returns
            // false, so both bars use their light style, with dark icons, whatever the system
            // theme is.
            DisposableEffect(Unit){
                // 大部分页面，都使用黑字和白色背景
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose { /* noop */ }
            }

            ReadPreferPage()
        }
    }
}
