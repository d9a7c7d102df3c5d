/*
 * Draws a header with two centered text tabs and a search icon at the right edge, all driven by a
 * shared PagerState. The highlighted tab is read from the pager's current page, and a tab click
 * only asks the pager to scroll, so the pager alone decides which tab is active.
 */
package com.kt.novel.ui.main.classify

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.search.SearchActivity
import kotlinx.coroutines.launch

@Composable
fun ClassifyHeaderItem(pagerState: PagerState) {
    val context = LocalContext.current
    // Both the TabRow and each tab's content read this value, so a swipe from page 0 to page 1
    // restyles tab 1 as bold 20.sp and tab 0 as medium 16.sp.
    val selectedTabIndex = remember { derivedStateOf { pagerState.currentPage } } //顶部tab下标
    // The scroll call below suspends, so it needs a scope; this one is cancelled when the header
    // leaves composition.
    val scope= rememberCoroutineScope()
    // List positions double as page indices: entry 0 selects page 0 and entry 1 selects page 1.
    val tabList = listOf("男生", "女生")
    Box(
        Modifier
            .fillMaxWidth()
    ) {

        // Both tabs share a fixed 100dp width, and with an empty indicator and divider the
        // selection shows only through text color, size and weight.
        TabRow(
            modifier = Modifier
                .width(100.dp)
                .align(Alignment.Center),
            selectedTabIndex = selectedTabIndex.value,
            containerColor = Color.Transparent,
            divider = {},
            indicator = {},
        ) {
            tabList.forEachIndexed { index, item ->
                val isSelected = selectedTabIndex.value == index
                Tab(
                    selected = isSelected,
                    onClick = {
                        scope.launch{
                            // The highlight does not change here directly; it follows once the
                            // scroll moves currentPage.
                            pagerState.animateScrollToPage(index)
                        }

                    },
                    selectedContentColor = colorResource(R.color.black_f1f5f8),
                    unselectedContentColor = colorResource(R.color.black_f1f5f8),
                    content = {
                        val surfaceColor =
                            if (selectedTabIndex.value == index) R.color.black_1a else R.color.black_80
                        val textSize = if (selectedTabIndex.value == index) 20.sp else 16.sp
                        val fontWeight =
                            if (selectedTabIndex.value == index) FontWeight.Bold else FontWeight.Medium
                        Text(
                            text = item, color = colorResource(surfaceColor),
                            fontWeight = fontWeight,
                            fontSize = textSize
                        )
                        VSpacer(4.dp)
                    }
                )
            }
        }
        // Declared after the TabRow, so the Box places the icon above it. The click modifier comes
        // before padding, so the tap area includes the 15dp end padding.
        Image(
            painter = painterResource(com.kt.lib_base.R.drawable.ic_search_black),
            contentDescription = "search",
            modifier = Modifier
                .clickableWithoutIndication {
                    // Opens the search screen using the context from the composition.
                    context.startActivity(
                        Intent(
                            context,
                            SearchActivity::class.java
                        )
                    )
                }
                .padding(end = 15.dp)
                .width(22.dp)
                .height(22.dp)
                .align(
                    Alignment.CenterEnd
                ),
        )
    }

}
