/*
 * Holds four reassignable composable lambdas in two identical pairs: an empty one taking tab
 * positions and one drawing the default divider.
 */
package com.kt.novel.widget

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

object ComposableSingletonsTabRowKt {
    internal var `lambda-1`: @Composable (List<TabPosition>) -> Unit = { }

    internal var `lambda-2`: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }

    /**
     * Does the same as lambda-1 but is a separate field.
     */
    internal var `lambda-3`: @Composable (List<TabPosition>) -> Unit = { }

    internal var `lambda-4`: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
