/*
 * Supplies the content of a lazy list for a category detail screen. One callable object holds the
 * shared Compose state, the view model, the activity and a coroutine scope. When invoked on a
 * LazyListScope, it first emits the category header through categoryContent and then the book rows
 * through bookItems. The header also receives the book list and scroll state, so header code works
 * on the same list and scroll position that the rows use.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.ui.main.classify.ClassifyViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing Function1 lets an instance be passed wherever a (LazyListScope) -> Unit content
 * block is expected.
 */
class ClassifyDetailPageLazyColumn(
    private val bookList: SnapshotStateList<BookListBean>,
    private val scrollState: LazyListState,
    private val itemListCategory: SnapshotStateList<TagBean>,
    private val categoryId: MutableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val vm: ClassifyViewModel,
    private val activity: ClassifyDetailActivity,
    private val page: MutableState<Int>,
    private val bookStatus: MutableState<Int>,
    private val typeId: MutableState<Int>,
    private val wordCount: MutableState<Int>,
    private val workDirection: MutableState<Int>,
    private val itemListWordCount: SnapshotStateList<TagBean>,
    private val itemListBookStatus: SnapshotStateList<TagBean>,
    private val itemListType: SnapshotStateList<TagBean>
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazylist: LazyListScope) {
        // The header is always the first item, so book rows start at index 1 in scrollState.
        //头部
        lazylist.categoryContent(
                itemListCategory,
                categoryId,
                coroutineScope,
                vm,
                activity,
                page,
                bookStatus,
                typeId,
                wordCount,
                workDirection,
                itemListWordCount,
                itemListBookStatus,
                itemListType,
                bookList,
                scrollState
            )
        // This call must stay after the header call, because items appear in the order they are
        // emitted.
        lazylist.bookItems(bookList)
    }
}
