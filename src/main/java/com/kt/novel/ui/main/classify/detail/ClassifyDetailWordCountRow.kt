/*
 * Shows the word-count filter tags as lazy-list items and marks the tag whose id equals
 * `wordCount.value`. The class is itself a `(LazyListScope) -> Unit`, so an instance can stand in
 * for lazy-list content. The states and lists it holds are shared with the sibling filter rows and
 * are never created here. A tap stores the tag's id in `wordCount`, then calls `getData` with all
 * filter selections, all tag lists, the book list, the scroll state and the coroutine scope.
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

/** 字数条目。 */
internal class ClassifyDetailWordCountRow(
  private val itemListWordCount: SnapshotStateList<TagBean>,
  private val wordCount: MutableState<Int>,
  private val vm: ClassifyViewModel,
  private val activity: ClassifyDetailActivity,
  private val page: MutableState<Int>,
  private val bookStatus: MutableState<Int>,
  private val categoryId: MutableState<Int>,
  private val typeId: MutableState<Int>,
  private val workDirection: MutableState<Int>,
  private val itemListCategory: SnapshotStateList<TagBean>,
  private val itemListBookStatus: SnapshotStateList<TagBean>,
  private val itemListType: SnapshotStateList<TagBean>,
  private val bookList: SnapshotStateList<BookListBean>,
  private val coroutineScope: CoroutineScope,
  private val scrollState: LazyListState,
) : (LazyListScope) -> Unit {
  /**
   * Called by the lazy list while it builds its content; each call emits one item per word-count
   * tag present at that moment.
   */
  override fun invoke(scope: LazyListScope) {
    with(scope) {
      // `itemListWordCount` is snapshot state, so a change in its size changes the item count on
      // the next build. `index` is used again inside the click lambda, so the tag is looked up at
      // tap time rather than captured when drawn.
      items(itemListWordCount.size) { index ->
        val content = itemListWordCount[index].name
        // The highlight comes from plain id equality, so two tags sharing the selected id would
        // both show the theme color. With a 28dp height and a 14dp radius, the background forms a
        // pill, and the 28sp line height fills that height for one line of text.
        Text(
          text = content,
          fontSize = 14.sp,
          lineHeight = 28.sp,
          color =
            colorResource(
              id =
                if (itemListWordCount[index].id == wordCount.value) R.color.theme
                else R.color.black_80,
            ),
          modifier =
            Modifier.clickableWithoutIndication {
                // Select this word count and reload the book list
                wordCount.value = itemListWordCount[index].id
                // `wordCount` already holds the new id when this runs, and `getData` receives the
                // same `MutableState`, so it reads the updated selection.
                getData(
                  vm,
                  activity,
                  page,
                  bookStatus,
                  categoryId,
                  typeId,
                  wordCount,
                  workDirection,
                  itemListCategory,
                  itemListWordCount,
                  itemListBookStatus,
                  itemListType,
                  bookList,
                  coroutineScope,
                  scrollState,
                )
              }
              .height(28.dp)
              .background(colorResource(R.color.black_f1f5f8), RoundedCornerShape(14.dp))
              .padding(horizontal = 11.dp),
        )
      }
    }
  }
}
