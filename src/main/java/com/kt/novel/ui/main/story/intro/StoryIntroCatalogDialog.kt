/*
 * Shows the book's chapters in a dialog 70% of the screen high, reusing the reader's catalogue
 * page.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.novel.ui.main.story.read.StoryReadCatalogPage

/**
 * The book's chapter list while was_sub is true; a row opens the reader at that chapter and closes
 * the dialog.
 */
@Composable
fun StoryIntroCatalogDialog(
    bookChapters: SnapshotStateList<BookChaptersBean>,
    book: Book?,
    was_sub: Boolean,
    onDismiss: () -> Unit
) {
    // Composes nothing when not subscribed or when there are no chapters yet, so the dialog never
    // opens empty.
    if (!was_sub || bookChapters.isEmpty()) return
    // Turning off the platform default width lets the content's fillMaxWidth span the whole
    // screen.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxWidth().fillMaxHeight(0.7f)) {
            // The row callback ignores the index it gets and only dismisses.
            StoryReadCatalogPage(bookChapters, book, 1) { onDismiss() }
        }
    }
}
