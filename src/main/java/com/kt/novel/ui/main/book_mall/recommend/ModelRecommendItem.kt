/*
 * Renders one recommendation section as three siblings: a header, a horizontally scrolling row of
 * book cards, and a thin divider. Tapping the header opens FinishRecommendAllActivity for this
 * section. Nothing wraps the three pieces in a layout, so how they stack depends on the caller's
 * parent.
 */
package com.kt.novel.ui.main.book_mall.recommend

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.kt.lib_base.black_eee
import com.kt.lib_base.white
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.novel.ui.main.book_mall.StoryHorizontalItem

@Composable
fun ModelRecommendItem(partThree: ModelPartBookResult) {

    val context = LocalContext.current

    // showNext = true makes the header action clickable. The section name is passed as the "name"
    // extra so the opened activity can read it.
    ModelHeaderItem(
        partThree.name,
        showNext = true,
        callback = {
            context.startActivity(
                Intent(context, FinishRecommendAllActivity::class.java).putExtra("name", partThree.name)
            )
        }
    )

    LazyRow(
        modifier = Modifier.background(colorResource(id = white)),
        contentPadding = PaddingValues(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // Cards are built by index into book_list. An empty list gives an empty white row that
        // still has its padding.
        items(partThree.book_list.size) {
            StoryHorizontalItem(item = partThree.book_list[it])
        }
    }

    // The background comes before the padding, so the 13.dp vertical padding is painted white too,
    // around a 0.5.dp line inset 15.dp on each side.
    HorizontalDivider(
        modifier = Modifier
            .background(colorResource(id = white))
            .padding(start = 15.dp, top = 13.dp, end = 15.dp, bottom = 13.dp),
        thickness = 0.5.dp,
        color = colorResource(id = black_eee),
    )
}
