/*
 * Builds a callback that finishes the context's Activity only when the book is non-null with
 * in_bookshelf 0.
 */
package com.kt.novel.ui.main.story.read

import android.app.Activity
import android.content.Context
import com.kt.lib_net.model.book.Book

private fun CloseIfNotInShelf(book: Book?, context: Context): () -> Unit = {
    if (book != null && book.in_bookshelf == 0) {
        (context as Activity).finish()
    }
}
