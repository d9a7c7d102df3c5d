/*
 * Shows the category filter as a row of tappable chips in a lazy list, and turns a tap into a
 * reload of the detail data. On a tap, CategoryItems writes the new category id, passes all the
 * screen state it holds to getData, and then animates scrollState to the tapped index. The chip
 * whose id matches readCategoryId gets the theme colour; every other chip is drawn in black_80.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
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
import kotlinx.coroutines.launch

/**
 * Its fields are the same state holders the rest of the screen passes to getData, so a value
 * written here is the one the reload reads.
 */
class CategoryItems(
    val categoryList: SnapshotStateList<TagBean>,
    val categoryId: MutableState<Int>,
    val coroutineScope: CoroutineScope,
    val viewModel: ClassifyViewModel,
    val activity: ClassifyDetailActivity,
    val page: MutableState<Int>,
    val bookStatus: MutableState<Int>,
    val typeId: MutableState<Int>,
    val wordCount: MutableState<Int>,
    val workDirection: MutableState<Int>,
    val wordCountList: SnapshotStateList<TagBean>,
    val bookStatusList: SnapshotStateList<TagBean>,
    val typeList: SnapshotStateList<TagBean>,
    val bookList: SnapshotStateList<BookListBean>,
    val scrollState: LazyListState
) {
    /**
     * Called with a row's LazyListScope, this emits one chip per entry of categoryList, so an
     * empty list emits nothing.
     */
    operator fun invoke(lazyRow: LazyListScope) {
        // Each chip is a 28dp-high pill. The 14dp corner radius is half that height, so the ends
        // are fully round. At the default font scale the 28sp line height matches that height. The
        // padding comes after the background, so the fill reaches 11dp past the text on each side.
        lazyRow.items(
            count = categoryList.size,
        ) { i ->
            Text(
                text = categoryList[i].name,
                modifier = Modifier
                    .clickableWithoutIndication {
                        // categoryList[i] is read when the click happens, not when the chip was
                        // composed. The id is stored before getData runs, so the reload uses the
                        // tapped category.
                        updateCategoryId(categoryId, categoryList[i].id)
                        // getData also receives categoryId, so it combines the id just written
                        // with the current values of the other filters.
                        getData(
                            viewModel,
                            activity,
                            page,
                            bookStatus,
                            categoryId,
                            typeId,
                            wordCount,
                            workDirection,
                            categoryList,
                            wordCountList,
                            bookStatusList,
                            typeList,
                            bookList,
                            coroutineScope,
                            scrollState
                        )
                        // The scroll runs in its own coroutine after getData returns, so the click
                        // does not wait for the animation; it moves scrollState to index i.
                        coroutineScope.launch {
                            scrollState.animateScrollToItem(i)
                        }
                    }
                    .height(28.dp)
                    .background(
                        color = colorResource(id = R.color.black_f1f5f8),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(start = 11.dp, end = 11.dp)
                ,
                color = colorResource(id = if (categoryList[i].id == readCategoryId(categoryId)) R.color.theme else R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 28.sp
            )
        }
    }
}
