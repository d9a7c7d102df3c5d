/*
 * Lays out books as a white, full-width flow of fixed-width cells, each drawn by
 * StoryHorizontalGridItem with its list index. FlowColumn fills a column top to bottom with at
 * most four items, 16dp apart, then starts the next column. The columns are spread across the
 * width with SpaceBetween.
 */
package com.kt.novel.ui.main.book_mall.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.white
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.ui.main.book_mall.StoryHorizontalGridItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchDiscoverItem(bookList: MutableList<BookListBean>) {
    FlowColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(white)),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        maxItemsInEachColumn = 4
    ) {
        // Worked example: on a 360dp-wide screen each cell is (360 - 30 - 20) / 2 = 155dp wide, so
        // two columns fit side by side.
        val configuration = LocalConfiguration.current
        // Two items per row, leaving room for paddings and the gap between them
        val itemWidth = (configuration.screenWidthDp.dp - 30.dp - 20.dp) / 2

        // Books go down the first column in list order, indices 0 to 3, then continue in the next
        // column from index 4.
        bookList.forEachIndexed { index, bookBean ->
            Box(modifier = Modifier.width(itemWidth)) {
                StoryHorizontalGridItem(index, bookBean)
            }
        }
    }
}
