/*
 * Shows FinishRecommendAllPage as an edge-to-edge Compose screen, titled by the launching intent's
 * "name" extra.
 */
package com.kt.novel.ui.main.book_mall.recommend

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class FinishRecommendAllActivity : BaseComposeActivity() {

    /**
     * Read from the intent on first access; if the extra is missing, the title is empty.
     */
    val name: String by lazy {
        intent.getStringExtra("name") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before content is set; the effect below then reapplies it with explicit bar
        // styles.
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so it runs once when the content first enters composition.
            DisposableEffect(Unit) {
                // Transparent status bar, navigation bar with the activity's scrims; never forced dark
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(0, 0) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                // Nothing is undone on disposal, so the bar styles stay in place.
                onDispose { }
            }
            FinishRecommendAllPage(name)
        }
    }
}
