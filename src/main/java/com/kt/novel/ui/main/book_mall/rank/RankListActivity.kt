/*
 * Shows the rank list page in Compose after turning on edge-to-edge system bars, whose styles a
 * one-time composition effect then overrides.
 */
package com.kt.novel.ui.main.book_mall.rank

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class RankListActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            enableEdgeToEdge()
            // Transparent status bar and scrimmed navigation bar, both treated as light mode
            DisposableEffect(Unit) {
                // Keyed on Unit, this runs only on first composition, so these styles replace the
                // defaults set just above.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(0, 0) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                // Nothing is restored on dispose, so the styles stay applied.
                onDispose {}
            }
            RankListPage(activity = this@RankListActivity)
        }

    }
}
