/*
 * Shows a category detail screen in Compose: the title, id and sortId extras are read lazily from
 * the launching intent and passed to ClassifyDetailPage, after edge-to-edge bars are set on first
 * composition.
 */
package com.kt.novel.ui.main.classify.detail

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class ClassifyDetailActivity : BaseComposeActivity() {
    val title by lazy { intent.getStringExtra("title") ?: "" }
    val id by lazy { intent.getIntExtra("id", 0) }
    /**
     * When the extra is absent, sortId falls back to -1 and id to 0.
     */
    val sortId by lazy { intent.getIntExtra("sortId", -1) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) {
                        // Returning false tells auto to treat the theme as light even in system
                        // dark mode, so the light variant is always applied.
                        false
                    },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) {
                        false
                    }
                )
                // Nothing was registered, so disposal has nothing to undo.
                onDispose { }
            }
            ClassifyDetailPage(this, title, id, sortId)
        }
    }
}
