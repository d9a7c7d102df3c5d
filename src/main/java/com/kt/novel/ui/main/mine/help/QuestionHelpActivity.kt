package com.kt.novel.ui.main.mine.help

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

class QuestionHelpActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Transparent status bar, navigation bar tinted with the activity's scrims
            DisposableEffect(Unit) {
                // Runs once when the content first composes. The empty onDispose leaves these bar
                // styles in place afterwards.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(0, 0) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose {}
            }
            // Held with remember only, so when the activity is recreated, e.g. on rotation, it
            // goes back to the help page.
            var isShowFeedback by remember { mutableStateOf(false) }
            if (!isShowFeedback) {
                QuestionHelpPage(backClick = { isShowFeedback = true })
            } else {
                QuestionFeedbackPage(this) { isShowFeedback = false }
            }
        }
    }
}
