/*
 * Hosts the bookshelf management screen in its own activity, drawn edge to edge with a transparent
 * status bar and a scrimmed navigation bar.
 */
package com.kt.novel.ui.main.book_shelf

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class BookShelfManagerActivity: BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            DisposableEffect(Unit) {
                // Both dark-mode checks return false, so the light variants always apply: a
                // transparent status bar with dark icons, and lightScrim behind the navigation
                // bar.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                    ) { false },
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim
                    ) { false }
                )
                // Nothing resets the bar styles when this effect leaves composition.
                onDispose { }
            }
            BookShelfManagerPage(this)
        }
    }
}
