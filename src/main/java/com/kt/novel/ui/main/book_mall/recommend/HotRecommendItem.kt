/*
 * Builds a rounded section with a header showing the section name and showNext set, above a white
 * flow grid of book tiles. The grid holds at most four tiles per row, and each tile's width comes
 * from the current screen width.
 */
package com.kt.novel.ui.main.book_mall.recommend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.white
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.novel.ui.main.book_mall.StoryGridItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HotRecommendItem(partThree: ModelPartBookResult) {
    // Clipping the whole column makes the 6dp rounded corners cover both the header and the grid
    // background.
    Column(
        modifier = Modifier.clip(shape = RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ModelHeaderItem(partThree.name, showNext = true) {}
        // SpaceBetween with four items per row also spreads a shorter last row. For example, six
        // books give a row of four, then two tiles pushed to the left and right edges.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = white))
                .padding(start = 15.dp, top = 13.dp, end = 15.dp, bottom = 25.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(25.dp),
            maxItemsInEachRow = 4
        ) {
            // On a 360dp screen this gives (360 - 90) / 4 = 67.5dp. Of the 90dp taken away, 30dp
            // matches the row's start and end padding, and the rest is left for the SpaceBetween
            // gaps.
            val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - 30.dp - 30.dp - 30.dp) / 4
            partThree.book_list.forEach { item ->
                Box(
                    modifier = Modifier.width(itemWidth),
                    contentAlignment = Alignment.TopStart
                ) {
                    StoryGridItem(item, itemSize = itemWidth)
                }
            }
        }
    }
}
