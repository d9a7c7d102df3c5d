/*
 * Renders a book's chapter catalog as a header row with a sort toggle above a scrollable chapter
 * list, styled one way when fromType is 1 and another way otherwise. On first composition the list
 * scrolls to the book's saved chapter index. The sort toggle flips two flags: one drives the label
 * and icon, and the other reverses only the displayed order. Tapping a row calls the callback with
 * the chapter's list index, updates the book's reading history if the chapter changed, and then
 * starts StoryReadActivity with the book.
 */
package com.kt.novel.ui.main.story.read

import android.content.Context
import android.content.Intent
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
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.novel.R
import kotlinx.coroutines.launch

/**
 * 阅读页目录
 */
@Composable
fun StoryReadCatalogPage(
    bookChapters: SnapshotStateList<BookChaptersBean>,
    book: Book?,
    fromType: Int = 0,
    callback: (Int) -> Unit
) {
    // This state is shared between the one-time scroll effect and the LazyColumn, so the effect
    // can move the list.
    val state = rememberLazyListState()
    val context = LocalContext.current
    // 是否倒序
    var isReverseOrder by remember {
        // Requires a non-empty list, because element 0 is read. If the first chapter_num is 1, the
        // label starts as "顺序"; any other value (for example 50) starts it as "倒序". The displayed
        // order itself still starts unreversed.
        mutableStateOf(bookChapters[0].chapter_num != 1)
    }
    // Reversing changes only the order shown; the caller's list and its indexes stay as they are.
    var isShownReversed by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // A constant key makes this run once, on first composition only. The scroll uses a list index
    // (historyChapterNum is set to an index on tap). Because nothing is reversed yet, that index
    // equals the row position.
    LaunchedEffect(null) {
        coroutineScope.launch {
            // Falls back to the top row when the book is null or has no saved index.
            val selectIndex = book?.historyChapterNum ?: 0
            state.animateScrollToItem(selectIndex)
        }
    }

    // The second positional argument is topEnd, so with fromType 1 both top corners are rounded to
    // 15dp and the bottom stays square.
    Column(
        modifier = Modifier.clip(
            RoundedCornerShape(
                topStart = if (fromType == 1) 15.dp else 0.dp,
                if (fromType == 1) 15.dp else 0.dp
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顺序倒序，共几章
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (fromType == 1) 46.dp else 30.dp)
                .background(
                    colorResource(
                        id = if (fromType == 1) R.color.white else R.color.black_f1f5f8
                    )
                )
                .padding(horizontal = if (fromType == 1) 22.dp else 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chapter count is the list size, not any chapter_num. For example, 120 items with
            // fromType 1 read "全部章节（120）".
            Text(
                if (fromType == 1) "全部章节（${bookChapters.size}）" else "已完结 共${bookChapters.size}章",
                color = colorResource(id = if (fromType == 1) R.color.black_1a else R.color.black_999),

                fontSize = if (fromType == 1) 18.sp else 12.sp,
            )
            // Takes the leftover width so the sort label and icon sit at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // 排序
            Text(
                if (isReverseOrder) "倒序" else "顺序",
                modifier = Modifier.clickableWithoutIndication {
                    // Both flags flip together, so whatever gap exists between the label state and
                    // the shown order stays as it is after each tap.
                    isReverseOrder = !isReverseOrder
                    isShownReversed = !isShownReversed
                },
                color = colorResource(id = R.color.black_999),

                fontSize = 14.sp,
            )
            // The icon follows isReverseOrder, the same flag as the label.
            HSpacer(space = 5.dp)
            Image(
                painterResource(if (isReverseOrder) R.drawable.ic_order_reverse else R.drawable.ic_order_normal),
                ""
            )
        }
        // 目录列表
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.black_eee)
        )
        // With fromType 1, rows are separated by dividers and no spacing; otherwise rows have 43dp
        // gaps and no dividers.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            state = state,
            contentPadding = PaddingValues(vertical = 24.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(if (fromType == 1) 0.dp else 43.dp)
        ) {
            // Maps the displayed row to the list index. With 10 chapters reversed, row 0 shows
            // index 9 and row 9 shows index 0.
            items(bookChapters.size) { row ->
                val index = if (isShownReversed) bookChapters.size - 1 - row else row
                Column {
                    Row(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // The chapter's index in the list is passed, not chapter_num,
                                // whatever order is shown.
                                callback(index)
                                // historyChapterId holds a chapter_num, not an index. Tapping the
                                // chapter already recorded leaves the saved position and time
                                // untouched.
                                if (book?.historyChapterId != bookChapters[index].chapter_num) {
                                    book?.lastReadTime = System.currentTimeMillis()
                                    book?.historyChapterId = bookChapters[index].chapter_num
                                    // This stores the list index, which is what the scroll effect
                                    // above reads back.
                                    book?.historyChapterNum = index
                                    // Choosing a new chapter restarts reading at its beginning.
                                    book?.lastReadPosition = 0
                                }
                                // This runs after the callback and the history update, so the
                                // activity receives the updated book.
                                context.startActivity(
                                    Intent(
                                        context,
                                        StoryReadActivity::class.java
                                    ).putExtra("book", book)
                                )
                            }
                            .fillMaxWidth()
                            .padding(horizontal = if (fromType == 1) 22.dp else 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Highlighted in the theme color only when this chapter_num matches the
                        // recorded chapter.
                        Text(
                            bookChapters[index].chapter_name.trim(),
                            color = colorResource(
                                if (book != null) {
                                    if (bookChapters[index].chapter_num == book.historyChapterId)
                                        R.color.theme else R.color.black_1a
                                } else R.color.black_1a
                            ),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        HSpacer(space = 10.dp)
                        // Uses the same match as the title color, so the location marker and the
                        // highlight always appear together.
                        if (book != null && (bookChapters[index].chapter_num == book.historyChapterId)) {
                            Image(
                                painterResource(id = R.drawable.ic_location_blue),
                                contentDescription = "",
                                modifier = Modifier.size(15.dp)
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // Dividers appear only with fromType 1, matching the zero row spacing set
                    // above.
                    if (fromType == 1) HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                        thickness = 0.5.dp,
                        color = colorResource(id = R.color.black_eee)
                    )
                }
            }
        }
    }

}
