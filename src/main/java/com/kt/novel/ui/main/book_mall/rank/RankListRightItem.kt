/*
 * Builds the right-hand panel of a ranking screen as one scrolling column: a header row with a
 * caption, a "完结" label and an image toggle, followed by one child row per entry in rightTagList.
 * The toggle's on/off value lives only in this composable's remembered state and reaches the
 * caller solely through callback. Book rows simply forward their position and bean to
 * RankListRightChildItem.
 */
package com.kt.novel.ui.main.book_mall.rank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.black_80
import com.kt.lib_base.white
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.widget.CheckBoxWithIcon

@Composable
fun RankListRightItem(
    rightTagList: List<BookListBean>,
    callback: (Boolean) -> Unit
) {
    // Starts as true, so the toggle shows its selected image on first display, but callback is not
    // invoked until the user changes it.
    var checkStatus by remember {
        mutableStateOf(true)
    }
    // Only the top-start corner is rounded. The 24dp spacing applies between the header and every
    // book row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = white),
                shape = RoundedCornerShape(topStart = 12.dp)
            ),
        contentPadding = PaddingValues(15.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        //根据实时阅读热度排行
        item {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "根据实时阅读热度排行",
                    color = colorResource(id = black_80),
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
                // The weighted spacer takes all leftover width, pushing the "完结" label and toggle
                // to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                //完结
                Text(
                    text = "完结",
                    color = colorResource(id = R.color.black_555),
                    fontSize = 14.sp,
                    lineHeight = 13.sp
                )
                HSpacer(space = 6.dp)
                CheckBoxWithIcon(
                    selectImage = painterResource(id = R.drawable.ic_swith_open),
                    unSelectImage = painterResource(id = R.drawable.ic_switch_close),
                    imageHeight = 30.dp,
                    clicked = checkStatus
                ) {
                    // State is updated before notifying, so the toggle redraws with the new value
                    // and callback receives that same value.
                    checkStatus = it
                    callback(checkStatus)
                }
            }
        }
        // For a list of three beans this emits rows with indices 0, 1 and 2. An empty list shows
        // only the header.
        items(rightTagList.size) {
            RankListRightChildItem(
                index = it,
                bookListBean = rightTagList[it]
            )
        }
    }
}
