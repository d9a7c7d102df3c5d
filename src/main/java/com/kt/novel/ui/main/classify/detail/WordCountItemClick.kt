/*
 * A click handler for one word-count option. When invoked, it stores that option's id in wordCount
 * and reloads the list through getData, passing the rest of the screen state as it stands.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.ui.main.classify.ClassifyViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing () -> Unit lets an instance be passed wherever a click lambda is expected. index is
 * fixed when the handler is built, but the list entry is read only when it fires, so index must
 * still be in range then.
 */
class WordCountItemClick(
    val wordCountList: SnapshotStateList<TagBean>,
    val index: Int,
    val wordCount: MutableState<Int>,
    val vm: ClassifyViewModel,
    val activity: ClassifyDetailActivity,
    val page: MutableState<Int>,
    val bookStatus: MutableState<Int>,
    val categoryId: MutableState<Int>,
    val typeId: MutableState<Int>,
    val workDirection: MutableState<Int>,
    val categoryList: SnapshotStateList<TagBean>,
    val bookStatusList: SnapshotStateList<TagBean>,
    val typeList: SnapshotStateList<TagBean>,
    val bookList: SnapshotStateList<BookListBean>,
    val coroutineScope: CoroutineScope,
    val scrollState: LazyListState
) : (() -> Unit) {
    override fun invoke() {
        // The id is looked up in wordCountList at click time and stored before getData, which
        // receives wordCount, so the reload uses the new value.
        updateWordCount(wordCount, wordCountList[index].id)
        // No scroll is started here, unlike the category chips; scrollState is only passed on to
        // getData.
        getData(
            vm,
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
    }
}
