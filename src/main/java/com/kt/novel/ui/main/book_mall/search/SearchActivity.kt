/*
 * Hosts the search screen. It turns on edge-to-edge drawing, then composes SearchPage and passes
 * this activity to it.
 */
package com.kt.novel.ui.main.book_mall.search

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class SearchActivity: BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so this runs once on first composition. The detect-dark lambdas
            // return false, so both system bars always use their light style, whatever the system
            // theme.
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        lightScrim = Color.TRANSPARENT,
                        darkScrim = Color.TRANSPARENT
                    ) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                // Nothing is undone on dispose, so the bar styles stay as set.
                onDispose {}
            }
            SearchPage(this@SearchActivity)
        }
    }
}
