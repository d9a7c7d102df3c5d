/*
 * Draws the rank list header: a back arrow that closes the hosting activity, and a tab row of tag
 * names kept in step with a pager. The highlighted tab is read from the pager's current page, and
 * a tab click scrolls the pager. The pager therefore holds the selection, and the tab row only
 * mirrors it.
 */
package com.kt.novel.ui.main.book_mall.rank

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.R
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_80
import com.kt.lib_base.black_f1f5f8_black0e
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.widget.BasicTabRow
import kotlinx.coroutines.launch
import java.util.ArrayList

@Composable
fun RankListHeaderItem(pagerState: PagerState, topTagList: List<TagBean>) {
    val context = LocalContext.current
    // Reading currentPage inside derivedStateOf means a swipe of the pager moves the tab
    // highlight, and remember keeps one derived object across recompositions.
    val selectedTabIndex = remember { derivedStateOf { pagerState.currentPage } }
    val coroutineScope = rememberCoroutineScope()
    // The list is rebuilt from topTagList on each recomposition, in the same order, so tab i, tag
    // i and page i all match.
    val list = ArrayList<String>()
    list.clear()
    topTagList.forEach {
        list.add(it.name)
    }
    Box(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = black_f1f5f8_black0e)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .clickableWithoutIndication {
                    // The back arrow closes the hosting activity
                    (context as Activity).finish()
                }
                .padding(start = 15.dp)
                .width(9.dp)
                .height(16.dp)
                .align(alignment = Alignment.CenterStart),
            painter = painterResource(id = R.drawable.ic_back_black),
            contentDescription = "search",
        )
        // The 40dp start padding clears the arrow, which ends at 15dp + 9dp = 24dp.
        BasicTabRow(
            modifier = Modifier.padding(start = 40.dp),
            tabs = list,
            selectedTabIndex = selectedTabIndex.value,
            selectedTextColor = colorResource(id = black_1a),
            unSelectedTextColor = colorResource(id = black_80),
            onTabClick = {
                coroutineScope.launch {
                    // animateScrollToPage is a suspend call, so the click starts it in the
                    // remembered scope, and the highlight follows once currentPage changes.
                    pagerState.animateScrollToPage(it)
                }
            }
        )

    }


}
