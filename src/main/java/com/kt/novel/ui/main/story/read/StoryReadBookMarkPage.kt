/*
 * Draws a bookmark list filled with placeholder content: ten chapter headings, each followed by
 * one card per entry of testList. Each card shows a bookmark icon and the same fixed excerpt.
 * Chapter numbers come from the item index, and FlowRow stacks the cards one per line. The
 * composable takes no parameters and handles no input.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StoryReadBookMarkPage() {
    // The two blank strings only set how many cards each chapter shows. Their text is never
    // displayed, because every card prints the same excerpt.
    val testList = listOf(
        " ", " "
    )
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        // The index runs from 0 to 9, so the headings read 第0 章 through 第9 章. Each heading and its
        // FlowRow share one lazy item, which is spaced 3.dp from the next.
        items(10) { item ->
            Text(
                text = "第${item} 章 这波可以打",
                color = colorResource(
                    id = R.color.black_1a
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // maxItemsInEachRow = 1 puts every card on its own line, 10.dp apart. With two
            // entries, each chapter shows two stacked cards.
            FlowRow(
                modifier = Modifier.padding(vertical = 15.dp),
                maxItemsInEachRow = 1,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                testList.forEach {
                    // The background is applied before the padding, so the rounded grey fill also
                    // covers the 15.dp by 10.dp inner padding around the icon and text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = R.color.black_f1f5f8),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 15.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Top alignment plus 4.dp of top padding lines the small icon up with the
                        // first line of text, even when the excerpt wraps.
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_bookmark
                            ),
                            contentDescription = "", modifier = Modifier
                                .padding(top = 4.dp)
                                .height(12.dp)
                                .width(10.dp)
                        )
                        HSpacer(space = 5.dp)
                        Text(
                            text = "大军已经断水两日，仅有的水都给 你留着，怎么还过期了？他拿着水 袋嗅了嗅，没问题啊，都是这个",
                            color = colorResource(id = R.color.black_1a),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
