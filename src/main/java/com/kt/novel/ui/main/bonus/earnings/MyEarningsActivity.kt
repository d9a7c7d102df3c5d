/*
 * Shows the earnings screen in Compose, drawing behind the system bars and fixing the bar styles
 * before rendering MyEarningsPage.
 */
package com.kt.novel.ui.main.bonus.earnings

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class MyEarningsActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent with the default bar styles, which the effect below then
        // overrides.
        enableEdgeToEdge()

        setContent {
            // Keyed on Unit, so the override runs once when the content first composes. Nothing
            // needs undoing, so onDispose is empty.
            DisposableEffect(Unit) {
                // Always use the light-mode bar styles (dark icons), whatever the system theme
                this@MyEarningsActivity.enableEdgeToEdge(
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { false },
                    SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose {}
            }
            MyEarningsPage()
        }
    }
}
