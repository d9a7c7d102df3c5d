/*
 * Renders the book-status filter tags as items of a lazy list and lets the user pick one. The
 * class is itself a `(LazyListScope) -> Unit`, so an instance can be passed wherever lazy-list
 * content is expected. It does not own any of the states or lists it holds; they are shared with
 * the other filter rows. A click writes the chosen tag's id into `bookStatus`, then hands every
 * filter state, every tag list, the book list, the scroll state and the coroutine scope to
 * `getData`.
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

/** 书籍状态条目。 */
internal class ClassifyDetailBookStatusRow(
  private val itemListBookStatus: SnapshotStateList<TagBean>,
  private val bookStatus: MutableState<Int>,
  private val vm: ClassifyViewModel,
  private val activity: ClassifyDetailActivity,
  private val page: MutableState<Int>,
  private val categoryId: MutableState<Int>,
  private val typeId: MutableState<Int>,
  private val wordCount: MutableState<Int>,
  private val workDirection: MutableState<Int>,
  private val itemListCategory: SnapshotStateList<TagBean>,
  private val itemListWordCount: SnapshotStateList<TagBean>,
  private val itemListType: SnapshotStateList<TagBean>,
  private val bookList: SnapshotStateList<BookListBean>,
  private val coroutineScope: CoroutineScope,
  private val scrollState: LazyListState,
) : (LazyListScope) -> Unit {
  /**
   * Runs each time the lazy list builds its content, adding one item per current tag.
   */
  override fun invoke(scope: LazyListScope) {
    with(scope) {
      // The item count is read from a `SnapshotStateList`, so adding or removing tags changes how
      // many items are emitted. Each item looks its tag up by index, both when drawn and again
      // when clicked.
      items(itemListBookStatus.size) { i ->
        val content = itemListBookStatus[i].name
        // A tag is drawn in the theme color only when its id equals `bookStatus.value`; for
        // example, with ids 0, 1 and 2 and a value of 1, only the second tag is highlighted. If no
        // id matches, every tag uses black_80. The corner radius of 14dp is half the 28dp height,
        // so each tag is a pill with fully round ends.
        Text(
          text = content,
          fontSize = 14.sp,
          lineHeight = 28.sp,
          color =
            colorResource(
              id =
                if (itemListBookStatus[i].id == bookStatus.value) R.color.theme
                else R.color.black_80
            ),
          modifier =
            Modifier.clickableWithoutIndication {
                // Select this book status and reload the book list
                bookStatus.value = itemListBookStatus[i].id
                // `bookStatus` is set before this call and is passed as the same state object, so
                // any read of its value here already sees the clicked id.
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
