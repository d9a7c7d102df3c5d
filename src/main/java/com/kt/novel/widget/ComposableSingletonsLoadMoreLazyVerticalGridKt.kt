/*
 * Holds two reassignable grid item lambdas, each calling one composable with no arguments.
 */
package com.kt.novel.widget

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLoadMoreLazyVerticalGridKt {
    /**
     * The LazyGridItemScope receiver lets this serve as a grid item's content.
     */
    internal var `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
        LoadLoadingItem()
    }

    internal var `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        LoadSucceedItem()
    }
}
