/*
 * Waits briefly, then animates to the first category tag whose id equals the selected id; if no
 * tag matches, no scroll happens.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.TagBean

import kotlinx.coroutines.delay

//滚动到指定项
suspend fun scrollToCategory(
    itemListCategory: SnapshotStateList<TagBean>,
    scrollState: LazyListState,
    categoryId: MutableState<Int>,
) {
    delay(100)
    itemListCategory.forEachIndexed { index, item ->
        if (item.id == categoryId.value) {
            // The tag's index is used directly as the item index, so a match at index 3 scrolls to
            // item 3.
            scrollState.animateScrollToItem(index)
            return
        }
    }
}
