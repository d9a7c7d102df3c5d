/*
 * Keeps one shared composable lambda that draws a BookListBean with StoryVerticalItem, reused
 * wherever that renderer is passed.
 */
package com.kt.novel.ui.main.book_mall.recommend

import androidx.compose.runtime.Composable
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.ui.main.book_mall.StoryVerticalItem

object BookMallRecommendPageSingletons {
    /**
     * Held in an object, so every caller gets the same lambda instance.
     */
    val storyVerticalItem : @Composable (BookListBean) -> Unit = { bookItem ->
        StoryVerticalItem(bookItem = bookItem)
    }
}
