/*
 * Holds two reassignable composable lambdas that do nothing, the first receiving a list of tab
 * positions.
 */
package com.kt.novel.widget

import androidx.compose.runtime.Composable

object ComposableSingletonsCustomScrollableTabRowKt {
    internal var `lambda-1`: @Composable (List<TabPosition>) -> Unit = { }

    internal var `lambda-2`: @Composable () -> Unit = { }
}
