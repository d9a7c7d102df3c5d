/*
 * Shows the settings screen in Compose: it turns on edge-to-edge drawing, then reapplies it with
 * explicit bar styles from inside the content and renders SetPage with this activity.
 */
package com.kt.novel.ui.main.mine.set

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity

class SetActivity : BaseComposeActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so the styles are set once on entering composition and disposal
            // undoes nothing; the detectors return false, so both bars always take their
            // light-mode style.
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT
                    ) {
                        false
                    }, navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim
                    ) {
                        false
                    }
                )
                onDispose { }
            }
            SetPage(this)
        }
    }


}
