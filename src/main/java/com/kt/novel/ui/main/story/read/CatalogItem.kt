/*
 * Draws one tappable row of the chapter list. The chapter name is trimmed, and the row is
 * highlighted when index equals historyChapterNum. PageLoader.saveRecord stores a list position
 * there, not a chapter number, so the two compare directly.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.novel.R

/**
 * One catalogue row: the chapter at index, highlighted when it is the chapter being read; a tap
 * gives index to callback.
 */
@Composable
fun CatalogItem(
    index: Int,
    callback: (Int) -> Unit,
    fromType: Int,
    bookChapters: List<BookChaptersBean>,
    historyChapterNum: Int
) {
    // index must lie within bookChapters; an out-of-range index throws. The wider 22dp side
    // padding applies only when fromType is 1; every other value gets 15dp.
    Text(
        text = bookChapters[index].chapter_name.trim(),
        modifier = Modifier
            .clickableWithoutIndication { callback(index) }
            .fillMaxWidth()
            .padding(horizontal = if (fromType == 1) 22.dp else 15.dp),
        color = colorResource(if (index == historyChapterNum) R.color.theme else R.color.black_1a),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
