/*
 * Renders a chapter catalog for the reader's side menu: a header with the chapter count and an
 * order toggle, a divider, and a lazy list of CatalogItem rows built from bookChapters. On first
 * composition the list animates to the item at position historyChapterNum. Tapping the order label
 * flips two flags: one drives the label and icon, and the other maps each row position to a
 * mirrored index into bookChapters. A fromType of 1 selects the larger, rounded style with a white
 * header; any other value gives the compact style with a grey header.
 */
package com.kt.novel.ui.main.story.read

import com.kt.novel.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.BookChaptersBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Description:目录
 */
@Composable
fun StoryReadRightMenuCatalogPage(
    bookChapters: MutableList<BookChaptersBean>,
    historyChapterNum: Int,
    fromType: Int = 2,
    callback: (Int) -> Unit,
) {
    // The initial scroll effect and the LazyColumn share this list state, so the scroll moves the
    // same list that is shown.
    val state = rememberLazyListState()
    val context = LocalContext.current

    // This reads bookChapters[0], so the list must not be empty. The label starts as 倒序 when the
    // first chapter's chapter_num is not 1, for example when the list begins at chapter 120, but
    // isShownReversed still starts false.
    var isReverseOrder by remember { mutableStateOf(bookChapters[0].chapter_num != 1) }
    // Reversing changes only the order shown; the caller's list and its indexes stay as they are.
    var isShownReversed by remember { mutableStateOf(false) }

    val coroutineScpoe: CoroutineScope = rememberCoroutineScope()

    // The constant key makes this run once when the page enters composition, not on later
    // recompositions. historyChapterNum is used as a list position, so a value of 5 scrolls to the
    // sixth row, whatever its chapter_num is.
    LaunchedEffect(key1 = null) {
        coroutineScpoe.launch {
            state.animateScrollToItem(
                historyChapterNum
            )
        } //滚动到item指定位置
    }
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = if (fromType == 1) 15.dp else 0.dp,
                    topEnd = if (fromType == 1) 15.dp else 0.dp
                )
            )
    ) {

        // With fromType 1 the header is 46dp high, white, and has 22dp side padding; with any
        // other value it is 30dp high, black_f1f5f8, and has 15dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (fromType == 1) 46.dp else 30.dp)
                .background(colorResource(if (fromType == 1) R.color.white else R.color.black_f1f5f8))
                .padding(
                    horizontal = if (fromType == 1) 22.dp else 15.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = if (fromType == 1) "全部章节（${bookChapters.size}）" else "已完结 共${bookChapters.size}章",
                color = colorResource(if (fromType == 1) R.color.black_1a else R.color.black_999),
                fontSize = if (fromType == 1) 18.sp else 12.sp,
            )
            // The weighted spacer takes the leftover width, which pushes the order label and icon
            // to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = if (isReverseOrder) "倒序" else "顺序",
                        color = colorResource(if (fromType == 1) R.color.black_999 else R.color.black_999),
                        fontSize = 14.sp,
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // Both flags flip together, so whether they start equal or
                                // opposite stays the same across taps.
                                isReverseOrder = !isReverseOrder
                                isShownReversed = !isShownReversed
                            }
                    )
                    HSpacer(space = 5.dp)
                    // Only the label has the click handler; the icon just follows isReverseOrder.
                    Image(
                        painter = painterResource(if (isReverseOrder) R.drawable.ic_order_reverse else R.drawable.ic_order_normal),
                        contentDescription = ""
                    )

        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(if (fromType == 1) R.color.black_eee else R.color.black_eee)
        )

        // Rows are spaced 43dp apart unless fromType is 1, where they touch. The 24dp padding sits
        // above the first row and below the last.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            state = state,
            contentPadding = PaddingValues(vertical = 24.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(if (fromType == 1) 0.dp else 43.dp)
        ) {
            items(bookChapters.size) {
                // When reversed, the row position is mirrored: with 10 chapters, row 0 shows index
                // 9 and row 9 shows index 0. CatalogItem gets that index into bookChapters along
                // with the full list and historyChapterNum.
                CatalogItem(if (isShownReversed) bookChapters.size - 1 - it else it, callback, fromType, bookChapters, historyChapterNum)
            }
        }

    }
}
