/*
 * Renders one titled book section as a white card: a header row with the section name and a toggle
 * control, then a grid of up to four books per row. A remembered flag decides which slice of
 * book_list fills the grid. Tapping either the toggle text or its icon flips the flag, which
 * recomposes the card and rebuilds the list from scratch. Each cell's width comes from the screen
 * width and is handed to StoryGridItem so the item matches its cell.
 */
package com.kt.novel.ui.main.book_mall.gender

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_999
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.white
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.StoryGridItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ModelGenderItem(bookBean: ModelPartBookResult? = null) {
    // Runs on every recomposition, including each toggle, and logs at error level.
    Log.e("recommend", "ModelGenderItem")
    // remember keeps the flag across recompositions; without it every recomposition would reset to
    // the first eight. It is not keyed on bookBean, so new data arriving keeps whatever slice was
    // last chosen.
    val showRest = remember { mutableStateOf(false) }

    // First eight books by default, the remaining ones after toggling
    val mList = ArrayList<BookListBean>()
    // When showRest is false, books at indices 0–7 show. When it is true, every book from index
    // 8 on shows, not just the next eight. With eight or fewer books, the toggled grid is empty.
    bookBean?.book_list?.forEachIndexed { index, bean ->
        if (!showRest.value) {
            if (index < 8) {
                mList.add(bean)
            }
        } else {
            if (index >= 8) {
                mList.add(bean)
            }
        }
    }


    Column(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(white))
                .padding(start = 15.dp, top = 18.dp, end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null bookBean or name the title is skipped, but the weighted spacer still
            // pushes the toggle to the end.
            bookBean?.name?.let {
                Text(
                    text = it,
                    color = colorResource(id = black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Takes all leftover row width, so the toggle text and icon sit at the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "换一换",
                modifier = Modifier.clickableWithoutIndication {
                    // Same flip as the icon's handler, so both tap targets share one state.
                    showRest.value = !showRest.value
                },
                color = colorResource(id = black_999),
                fontSize = 13.sp
            )
            HSpacer(5.dp)
            Image(
                painter = painterResource(id = R.drawable.ic_exchange), contentDescription = "",
                modifier = Modifier
                    .clickableWithoutIndication {
                        showRest.value = !showRest.value
                    }
                    .width(14.dp)
                    .height(14.dp)
            )
        }

        // The 90dp subtracted covers 30dp of side padding plus 60dp left for the three gaps
        // between four cells. On a 360dp screen: (360 - 90) / 4 = 67.5dp per cell, leaving three
        // 20dp gaps.
        val itemWidth =
            (LocalConfiguration.current.screenWidthDp.dp - 30.dp - 30.dp - 30.dp) / 4
        // SpaceBetween spreads each row across the width, so a last row with fewer than four books
        // places them at the edges rather than under the columns above.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(white))
                .padding(top = 13.dp, start = 15.dp, end = 15.dp, bottom = 25.dp),
            maxItemsInEachRow = 4,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(25.dp)
        ) {
            // mList is rebuilt on each composition and has no keys, so cells are matched by
            // position.
            mList.forEach {
                Box(modifier = Modifier.width(itemWidth), contentAlignment = Alignment.TopStart) {
                    // The underscore keeps it bound to the current book from mList rather than to
                    // bookBean.
                    bookBean?.let { _ ->
                        StoryGridItem(it, itemWidth)
                    }
                }
            }
        }

    }
}
