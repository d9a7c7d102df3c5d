/*
 * Draws a composable row slot whose text toggles selecting or clearing every book in the shared
 * list. The label text is the mode: "全选" selects all, and anything else clears all. Each tap sets
 * every book's selected flag, then the count and label, which DeleteObserver also resets.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.Book
import com.kt.novel.R

import kotlin.jvm.internal.Ref

class SelectAllLabel(
    private val bookList: Ref.ObjectRef<SnapshotStateList<Book>>,
    private val selectAllOrCancel: MutableState<String>,
    private val selectCount: MutableState<Int>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = selectAllOrCancel.value,
            modifier = Modifier
                .clickableWithoutIndication {
                    if (selectAllOrCancel.value == "全选") {
                        // apply changes the flag on the existing Book and stores that same object
                        // back at its index.
                        bookList.element.forEachIndexed { index, _ ->
                            bookList.element[index] =
                                bookList.element[index].apply {
                                    selected = true
                                }
                            // Move the last item to force the list to recompose
                            if (index == bookList.element.size - 1) {
                                bookList.element.last().let {
                                    bookList.element.remove(it)
                                    bookList.element.add(it)
                                }
                            }
                        }
                        // Every book is now selected, so the count equals the list size, and an
                        // empty list gives 0.
                        selectCount.value = bookList.element.size
                        selectAllOrCancel.value = "取消全选"
                    } else {
                        bookList.element.forEachIndexed { index, _ ->
                            bookList.element[index] =
                                bookList.element[index].apply {
                                    selected = false
                                }
                            // This is the same move as in the select branch, so clearing also
                            // refreshes the rows.
                            if (index == bookList.element.size - 1) {
                                bookList.element.last().let {
                                    bookList.element.remove(it)
                                    bookList.element.add(it)
                                }
                            }
                        }
                        // Nothing is selected now, and the label returns to "全选" for the next tap.
                        selectCount.value = 0
                        selectAllOrCancel.value = "全选"
                    }
                },
            color = colorResource(id = R.color.black_1a),
            fontSize = 15.sp
        )
    }

}
