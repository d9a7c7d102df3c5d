package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.ui.main.classify.ClassifyViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the screen state so the first load runs as one call. Every field is passed straight
 * through to getData.
 */
class ClassifyDetailInitEffect(
    val id: Int,
    val categoryId: MutableState<Int>,
    val vm: ClassifyViewModel,
    val activity: ClassifyDetailActivity,
    val page: MutableState<Int>,
    val bookStatus: MutableState<Int>,
    val typeId: MutableState<Int>,
    val wordCount: MutableState<Int>,
    val workDirection: MutableState<Int>,
    val categoryList: SnapshotStateList<TagBean>,
    val wordCountList: SnapshotStateList<TagBean>,
    val bookStatusList: SnapshotStateList<TagBean>,
    val typeList: SnapshotStateList<TagBean>,
    val bookList: SnapshotStateList<BookListBean>,
    val coroutineScope: CoroutineScope,
    val scrollState: LazyListState
) {
    suspend operator fun invoke() {
        // categoryId is set from id before getData, which receives that same state, so the first
        // load sees this id rather than an earlier value.
        updateCategoryId(categoryId, id)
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
