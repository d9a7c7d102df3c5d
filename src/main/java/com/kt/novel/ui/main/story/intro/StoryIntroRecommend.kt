/*
 * Shows a related-recommendations section for a story intro page, made of a title row with a
 * "more" link and a grid of book cells beneath it. The title row and the grid each check the list
 * on their own, so an empty list draws nothing at all. Tapping the link opens
 * FinishRecommendAllActivity and passes the section title as the "name" extra. Each cell's width
 * comes from the screen width, so that four cells fill one row.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.StoryGridItem
import com.kt.novel.ui.main.book_mall.recommend.FinishRecommendAllActivity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StoryIntroRecommend(bookListBean: List<BookListBean>) {
    val context = LocalContext.current
    // Runs on every recomposition, not only when the list changes.
    Log.e("======", "list.size=${bookListBean.size}")
    if (bookListBean.isNotEmpty()) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "相关推荐",
                color = colorResource(R.color.black_1a),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes up all the free width, which pushes the "more" link to the
            // end of the row.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.clickableWithoutIndication {
                    // Uses the context from the composition and sends only the title, so the
                    // opened screen gets no book data from this list.
                    val intent = Intent(context, FinishRecommendAllActivity::class.java)
                    intent.putExtra("name", "相关推荐")
                    context.startActivity(intent)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(text = "更多", color = colorResource(R.color.black_999), fontSize = 13.sp)
            }
        }
    }
    if (bookListBean.isNotEmpty())
        // The clip gives the white grid background 6dp rounded corners.
        Column(modifier = Modifier.clip(RoundedCornerShape(6.dp))) {
            val horizontalSpaceBy = Arrangement.spacedBy(21.dp)
            val verticalSpaceBy = Arrangement.spacedBy(25.dp)
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 15.dp, top = 13.dp, end = 15.dp, bottom = 25.dp),
                horizontalArrangement = horizontalSpaceBy,
                verticalArrangement = verticalSpaceBy,
                maxItemsInEachRow = 4,
            ) {
                // Uses the full screen width, not the width of the parent, so the size is right
                // only when this section spans the whole screen.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                // 30dp is the FlowRow's start and end padding. With a 360dp screen each cell is
                // (360 - 30 - 64) / 4 = 66.5dp, and four cells plus three 21dp gaps plus the
                // padding take 359dp, so a row of four fits.
                val bookWidth = (screenWidth - 15.dp * 2 - 64.dp) / 4

                bookListBean.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier.width(bookWidth)
                    ) {
                        // The computed width is passed to the cell as well, so its contents match
                        // the Box that holds it.
                        StoryGridItem(item, bookWidth, 1)
                    }
                }
            }
        }
}
