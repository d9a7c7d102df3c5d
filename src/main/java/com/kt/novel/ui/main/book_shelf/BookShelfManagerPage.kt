/*
 * Shows a three-column grid of shelf books in a selectable mode, where the user ticks books and
 * then pins them to the top or deletes them. The books come from BookShelfViewModel through
 * bookShelfListLiveData into a snapshot list that the grid and the buttons read. The selection
 * count and the select-all label are local state kept in step with that list by the click
 * handlers. The pin and delete actions send the selected ids as one comma-joined string to the
 * view model. A non-null reply to either action closes the activity.
 */
package com.kt.novel.ui.main.book_shelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.BookShelfListBean
import com.kt.novel.R
import com.kt.novel.ui.dialog.DeleteEnsureDialog

@Composable
fun BookShelfManagerPage(activity: BookShelfManagerActivity, model: BookShelfViewModel = viewModel()) {

    // The requested list arrives later through bookShelfListLiveData, which the effect below
    // copies into bookList.
    model.getBookList(1)

    val bookList = remember { mutableStateListOf<BookShelfListBean>() }

    // Holds the number of ticked books, shown in the title. Select-all sets it to the list size
    // and each checkbox moves it by one: with 3 books, select-all gives 3 and unticking one gives
    // 2.
    var selectCount by remember { mutableStateOf(0) }

    // The label text also serves as the toggle state, because the click handler compares against
    // this exact string, so changing the wording means changing that comparison too.
    var selectAllOrCancel by remember { mutableStateOf("全选") }

    var isShowEnsureDialog by remember { mutableStateOf(false) }

    // Observed once while the page is composed; only this page observes the manager's view model.
    DisposableEffect(Unit) {
        // Each non-null emission replaces the whole grid content, and null emissions are ignored.
        model.bookShelfListLiveData.observe(activity) {
            if (it != null) {
                bookList.clear()
                bookList.addAll(it.list)
            }
        }
        // Any non-null pin result ends the page, and the result value itself is not inspected.
        model.topLiveData.observe(activity) {
            if (it != null) {
                activity.finish()
            }
        }
        model.deleteLiveData.observe(activity) {
            if (it != null) {
                activity.finish()
            }
        }
        // Removes every observer registered with the activity as owner on these three live data,
        // so a later composition can register again without duplicates.
        onDispose {
            model.bookShelfListLiveData.removeObservers(activity)
            model.topLiveData.removeObservers(activity)
            model.deleteLiveData.removeObservers(activity)
        }
    }


    BasicScaffold(topBar = {
        BasicAppBar(
            title = "已选择 $selectCount 本",
            leftActions = {
                Text(
                    text = selectAllOrCancel,
                    modifier = Modifier.clickableWithoutIndication {
                        // Each element is replaced with a copy rather than changed in place,
                        // because only a replacement in the snapshot list tells Compose to redraw
                        // the item.
                        if (selectAllOrCancel == "全选") {
                            for ((index, bean) in bookList.withIndex()) {
                                bookList[index] = bean.copy(isSelected = true)
                            }
                            selectCount = bookList.size
                            selectAllOrCancel = "取消全选"
                        } else {
                            for ((index, bean) in bookList.withIndex()) {
                                bookList[index] = bean.copy(isSelected = false)
                            }
                            selectCount = 0
                            selectAllOrCancel = "全选"
                        }

                    },
                    color = colorResource(R.color.black_1a),
                    fontSize = 15.sp
                )
            },
            rightActions = {
                Text(text = "取消",
                    modifier = Modifier.clickableWithoutIndication {
                        activity.finish()
                    },
                    color = colorResource(R.color.black_1a),
                    fontSize = 15.sp
                )
            })
    }, content = {
        Column {

            // weight(1f) lets the grid take all height left above the 49dp action bar. The
            // horizontal gap works out to 15 × 1.5 = 22.5dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(15.dp),
                horizontalArrangement = Arrangement.spacedBy((15 * 1.5).dp),
            ) {
                // Items are keyed only by position, so the bean captured here is the one replaced
                // when its checkbox changes.
                items(bookList.size) { index ->
                    val bean = bookList[index]
                    BookShelfItem(bookList[index],
                        isManager = true,
                        isChecked = bean.isSelected,
                        onLongClickCallback = {

                        },
                        onCheckedChange = {
                            bookList[index] = bean.copy(isSelected = it)
                            if (it) {
                                // The count changes by one per toggle and does not recount the
                                // list, so it stays correct only while every selection change goes
                                // through these handlers or select-all.
                                selectCount++
                            } else {
                                selectCount--
                            }
                        })
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(colorResource(R.color.black_f1f5f8)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,

                ) {

                // 置顶
                Column(
                    modifier = Modifier.clickableWithoutIndication {
                        // Builds the ids of ticked books in list order, joined by commas with no
                        // trailing separator. For example, ticked ids 12 and 34 give "12,34". When
                        // nothing is ticked, a toast is shown and no request is sent.
                        if (selectCount > 0) {
                            val buffer = StringBuffer()
                            for (bean in bookList) {
                                if (bean.isSelected) {
                                    if (buffer.isEmpty()) {
                                        buffer.append(bean.book_id)
                                    } else {
                                        buffer.append("," + bean.book_id)
                                    }
                                }
                            }
                            // A reply on topLiveData then closes the page through the observer
                            // above.
                            model.topBookShelf(buffer.toString(), 1)
                        } else {
                            ToastUtil.toast("没有可操作的小说")
                        }
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_top),
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .width(26.5.dp)
                    )

                    HSpacer(4.dp)

                    Text(
                        text = "置顶",
                        color = colorResource(R.color.black_1a),
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                }

                HSpacer(90.dp)

                // 删除
                Column(
                    modifier = Modifier.clickableWithoutIndication {
                        // Delete only opens the confirmation dialog here. The request itself is
                        // sent from the dialog's callback.
                        if (selectCount > 0) {
                            isShowEnsureDialog = true
                        } else {
                            ToastUtil.toast("没有可操作的小说")
                        }
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_delete_red),
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .width(26.5.dp)
                    )

                    HSpacer(4.dp)
                    Text(
                        text = "删除",
                        color = colorResource(R.color.red_FF4C4C),
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                }
            }
        }
        DeleteEnsureDialog(visible = isShowEnsureDialog) {
            // The dialog is hidden on either answer. Only a true answer collects the ticked ids,
            // with the same comma joining as the pin action, and asks the view model to delete
            // them.
            isShowEnsureDialog = false
            if (it) {
                val buffer = StringBuffer()
                for (bean in bookList) {
                    if (bean.isSelected) {
                        if (buffer.isEmpty()) {
                            buffer.append(bean.book_id)
                        } else {
                            buffer.append("," + bean.book_id)
                        }
                    }
                }
                // A non-null reply on deleteLiveData closes the page.
                model.delBookShelf(buffer.toString())
            }
        }

    })
}
