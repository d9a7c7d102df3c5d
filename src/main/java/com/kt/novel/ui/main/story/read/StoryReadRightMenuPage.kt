/*
 * Builds the right-side panel of the reading screen: a fixed-width white column with a row of tab
 * titles above a horizontal pager. The pager takes its page count from the title list, and the
 * highlighted title follows the pager's current page through derived state. Tapping a title
 * scrolls the pager to that page. The first page shows the chapter catalog and passes the caller's
 * callback down to it.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.novel.R

import kotlinx.coroutines.launch

/**
 * 阅读页面右侧目录
 */
@Composable
fun StoryReadRightMenuPage(chapterCategory: MutableList<BookChaptersBean>?, chapterPos:Int?,callback: (Int) -> Unit) {
    val titleList = listOf("目录")
    // The page count comes from the size of titleList, so each title adds one pager page; with the
    // single title here the pager has exactly one page.
    val pageState = rememberPagerState { titleList.size }
    // derivedStateOf makes readers of this value recompose only when the current page changes, not
    // on every scroll-offset update.
    val selectedTabIndex by remember {
        derivedStateOf {
            pageState.currentPage
        }
    }
    // This scope is tied to the composition and is needed because animateScrollToPage is a suspend
    // function called from a click handler.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .width(250.dp)
            .fillMaxHeight()
            .background(Color.White)
    ) {
        VSpacer(52.dp)
        LazyRow(
            modifier = Modifier
                .width(120.dp)
                .align(Alignment.CenterHorizontally),
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            items(titleList.size){
                val title = titleList[it]
                Text(
                    modifier = Modifier.clickableWithoutIndication() {
                        coroutineScope.launch {
                            pageState.animateScrollToPage(it)
                        }
                    },
                    text = title, color = colorResource(
                        id = if (selectedTabIndex == it) {
                            R.color.theme
                        } else {
                            R.color.black_999
                        }
                    ), fontSize = 15.sp, fontWeight = FontWeight.Bold
                )
            }
        }
        VSpacer(18.dp)
        HorizontalDivider(
            thickness = 0.5.dp,
            color = colorResource(id = R.color.black_eee),
        )
        HorizontalPager(
            state = pageState
        ) {
            when(it){
                0->{
                    // Page 0 draws nothing if either the chapter list or the current chapter
                    // position is null.
                    chapterCategory?.let { chapters ->
                        if (chapterPos != null) {
                            StoryReadRightMenuCatalogPage(chapters,chapterPos,2,callback)
                        }
                    }
                }
                else->{
                    StoryReadBookMarkPage()
                }
            }
        }

    }
}
