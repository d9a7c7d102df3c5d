/*
 * Shows a fixed header and then one vertical story row per book, giving each row its position in
 * the list.
 */
package com.kt.novel.ui.main.book_mall.recommend

import androidx.compose.runtime.Composable
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.ui.main.book_mall.StoryVerticalItem

/**
 * 为你推荐
 */
@Composable
fun ForYouRecommendItem(bookList: List<BookListBean>) {
    ModelHeaderItem("为你推荐") {}
    bookList.forEachIndexed { index, bookBean ->
        StoryVerticalItem(index, bookBean)
    }
}
