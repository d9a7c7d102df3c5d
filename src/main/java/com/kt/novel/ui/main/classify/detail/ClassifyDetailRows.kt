/*
 * Builds the filter area of a lazy list as a single item stacked with four horizontal chip rows,
 * one per tag list: category, word count, book status and type. Each chip shows its tag's name,
 * and a click writes that tag's id into the row's MutableState before handing every state holder,
 * tag list, the book list, coroutine scope and scroll state to getData. Because chip colours read
 * those MutableState values during composition, the highlighted chip follows the latest click.
 * Only the category row is tied to the passed LazyListState; page and workDirection are forwarded
 * untouched.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.R
import com.kt.novel.ui.main.classify.ClassifyViewModel
import kotlinx.coroutines.CoroutineScope

/** One list item holding the filter rows: category, word count, book status and type. */
fun LazyListScope.categoryContent(
    itemListCategory:SnapshotStateList<TagBean>,
    categoryId:MutableState<Int>,
    coroutineScope: CoroutineScope,
    vm: ClassifyViewModel,
    activity: ClassifyDetailActivity,
    page:MutableState<Int>,
    bookStatus:MutableState<Int>,
    typeId:MutableState<Int>,
    wordCount:MutableState<Int>,
    workDirection:MutableState<Int>,
    itemListWordCount:SnapshotStateList<TagBean>,
    itemListBookStatus:SnapshotStateList<TagBean>,
    itemListType:SnapshotStateList<TagBean>,
    bookList:SnapshotStateList<BookListBean>,
    scrollState:LazyListState,
) = item {
    // The category row receives scrollState, so its horizontal position is held by the caller and
    // can be read or moved from outside; the other three rows each remember their own scroll
    // state.
    LazyRow(
        state = scrollState,
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A chip counts as selected when its tag id equals categoryId.value; selected chips get
        // the theme background with white text, others the light grey background with black_80
        // text. Matching is by id, so two tags sharing an id would both highlight.
        items(itemListCategory.size) {
            // The 14.dp corner radius is half the 28.dp height, so each chip has fully rounded
            // ends; the horizontal padding of 11.dp sets the space around the name.
            Text(
                text = itemListCategory[it].name,
                modifier = Modifier
                    .clickableWithoutIndication {
                        categoryId.value = itemListCategory[it].id
                        // The id is written before getData runs, so getData sees the new category
                        // together with the unchanged word count, status and type selections.
                        getData(vm, activity,page,bookStatus,categoryId, typeId, wordCount,
                            workDirection,itemListCategory, itemListWordCount, itemListBookStatus, itemListType,bookList,coroutineScope,scrollState)
                    }
                    .height(28.dp)
                    .background(
                        color = colorResource(if (categoryId.value == itemListCategory[it].id) R.color.theme else R.color.black_f1f5f8),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp),
                color = colorResource(if (categoryId.value == itemListCategory[it].id) R.color.white else R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 28.sp
            )
        }
    }
    // The word-count row uses the same id-matching highlight as the category row but is not given
    // scrollState.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(itemListWordCount.size) {
            Text(
                text = itemListWordCount[it].name,
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Replaces the previous word-count selection; clicking the chip that is
                        // already selected writes the same id and still calls getData.
                        wordCount.value = itemListWordCount[it].id
                        getData(vm, activity, page,bookStatus,categoryId, typeId, wordCount,
                            workDirection,itemListCategory, itemListWordCount, itemListBookStatus, itemListType,bookList,coroutineScope,scrollState)

                    }
                    .height(28.dp)
                    .background(
                        color = colorResource(if (wordCount.value == itemListWordCount[it].id) R.color.theme else R.color.black_f1f5f8),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp),
                color = colorResource(if (wordCount.value == itemListWordCount[it].id) R.color.white else R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 28.sp
            )
        }
    }
    // The book-status row follows the same select-then-call pattern, with bookStatus holding its
    // selection.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(itemListBookStatus.size) {
            Text(
                text = itemListBookStatus[it].name,
                modifier = Modifier
                    .clickableWithoutIndication {
                        bookStatus.value = itemListBookStatus[it].id
                        // Each of the four rows passes the same argument list to getData; only the
                        // state written just before the call differs.
                        getData(vm, activity, page,bookStatus,categoryId, typeId, wordCount,
                            workDirection,itemListCategory, itemListWordCount, itemListBookStatus, itemListType,bookList,coroutineScope,scrollState
                        )
                    }
                    .height(28.dp)
                    .background(
                        color = colorResource(if (bookStatus.value == itemListBookStatus[it].id) R.color.theme else R.color.black_f1f5f8),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp),
                color = colorResource(if (bookStatus.value == itemListBookStatus[it].id) R.color.white else R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 28.sp
            )
        }
    }
    // The type row differs: every chip keeps the grey background, and only the text colour
    // switches to the theme colour when its id equals typeId.value.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(itemListType.size) {
            Text(
                text = itemListType[it].name,
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Setting typeId leaves categoryId, wordCount and bookStatus as they were,
                        // so the choices in all four rows reach getData together.
                        typeId.value = itemListType[it].id
                        getData(vm, activity, page,bookStatus,categoryId, typeId, wordCount,
                            workDirection,itemListCategory, itemListWordCount, itemListBookStatus, itemListType,bookList,coroutineScope,scrollState)
                    }
                    .height(28.dp)
                    .background(
                        color = colorResource(R.color.black_f1f5f8),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp),
                color = colorResource(if (itemListType[it].id == typeId.value) R.color.theme else R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 28.sp
            )
        }
    }
}
