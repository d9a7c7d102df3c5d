/*
 * Shows ClassifyPage full-screen with edge-to-edge drawing, passing the activity itself and asking
 * the page to show back navigation.
 */
package com.kt.novel.ui.main.classify

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.kt.lib_base.BaseComposeActivity

class ClassifyActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { ClassifyPage(this, isShowBackNav = true) }
    }
}
