/*
 * Holds two reassignable no-op composable lambdas; the first receives tab positions.
 */
package com.kt.novel.widget

import androidx.compose.runtime.Composable

object ComposableSingletonsBasicTabRowKt {
    internal var `lambda-1`: @Composable (List<TabPosition>) -> Unit = { }

    internal var `lambda-2`: @Composable () -> Unit = { }
}
