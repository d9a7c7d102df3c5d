/*
 * A base activity for Compose screens. onCreate registers the activity with ActivityController,
 * sets up edge-to-edge drawing, then calls main for subclass setup, and onDestroy unregisters it.
 */
package com.kt.lib_base

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect

open class BaseComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityController.instance?.addActivity(this)
        setContent {
            enableEdgeToEdge()
            DisposableEffect(Unit) {
                // Reapplies edge-to-edge when the composition starts, with a transparent status
                // bar and the scrims below for the navigation bar; the lambda returning false
                // selects the light-style scrim.
                enableEdgeToEdge(
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { false },
                    SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose {}
            }
        }
        main(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityController.instance?.removeActivity(this)
    }

    /**
     * Runs at the end of onCreate, after registration and setContent; subclasses override it
     * instead of onCreate.
     */
    open fun main(savedInstanceState: Bundle?){

    }


    val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
