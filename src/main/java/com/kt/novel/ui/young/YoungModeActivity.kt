/*
 * Hosts YoungModePage edge-to-edge, passing the activity itself so the page can reach it.
 */
package com.kt.novel.ui.young

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.kt.lib_base.BaseComposeActivity

class YoungModeActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { YoungModePage(this) }
    }
}
