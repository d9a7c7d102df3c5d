/*
 * Shows a category's tags as a grid of fixed-width pills on a white panel, at most three per row.
 * Each tag's width is worked out from the screen width so that three pills and their gaps fill the
 * row. Tapping a pill opens ClassifyDetailActivity. The tag's name and id and the caller's typeId
 * travel to that screen as intent extras, so typeId must be the category the tags belong to.
 */
package com.kt.novel.ui.main.classify

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.R
import com.kt.novel.ui.main.classify.detail.ClassifyDetailActivity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ClassifyRightItem(
    state: LazyListState = rememberLazyListState(),
    rightTagList: List<TagBean>,
    typeId: Int
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Subtracts the FlowRow's 15dp padding on both sides (30dp) and the two 10dp gaps between
    // three items, then splits the rest. On a 360dp screen that is (360 - 50) / 3, about 103.3dp
    // per pill.
    val itemWidth = (configuration.screenWidthDp.dp - 30.dp - 10.dp - 10.dp) / 3f
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        //右侧 列表
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .background(color = Color.White, shape = RoundedCornerShape(12.dp)),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            maxItemsInEachRow = 3
        ) {
            // Each TagBean becomes one pill, in list order. An empty list leaves only the blank
            // white panel.
            rightTagList.forEach {
                // The line height equals the pill's 36 height, so a single line of text sits
                // roughly centred vertically. Larger font scaling can push it off-centre because
                // sp and dp differ.
                Text(
                    text = it.name,
                    modifier = Modifier
                        .clickableWithoutIndication {
                            // The detail screen receives "title" from the tag name, "id" from the
                            // tag id, and "sortId" from typeId. These key strings must match what
                            // ClassifyDetailActivity reads.
                            context.startActivity(
                                Intent(
                                    context,
                                    ClassifyDetailActivity::class.java
                                ).putExtra("title", it.name)
                                    .putExtra("id", it.id)
                                    .putExtra("sortId", typeId)
                            )
                        }
                        .width(itemWidth)
                        .height(36.dp)
                        .background(
                            color = colorResource(id = R.color.black_f1f5f8),
                            shape = RoundedCornerShape(6.dp)
                        ),
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp
                )
            }
        }
    }
}
