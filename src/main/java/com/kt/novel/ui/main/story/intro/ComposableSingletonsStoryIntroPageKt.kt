/*
 * Exposes two no-op composable lambdas as mutable static fields, one plain and one with a RowScope
 * receiver.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStoryIntroPageKt {
    @JvmField
    var lambda_1: @Composable () -> Unit = { }
    @JvmField
    var lambda_2: @Composable (RowScope.() -> Unit) = { }
}
