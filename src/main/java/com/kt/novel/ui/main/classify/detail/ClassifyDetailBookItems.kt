/*
 * Adds one StoryVerticalItem per book to a lazy list, passing each item's position and the book at
 * that position.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.ui.main.book_mall.StoryVerticalItem

fun LazyListScope.bookItems(
    bookList:SnapshotStateList<BookListBean>
) =
    items(bookList.size) {
        StoryVerticalItem(index = it,bookItem = bookList[it])
    }
