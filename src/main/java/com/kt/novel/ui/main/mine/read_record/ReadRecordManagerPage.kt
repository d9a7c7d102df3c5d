/*
 * Renders the manage mode of a reading-record list: a title with the selection count, select-all
 * and exit labels, a scrollable list of books and a bottom bar with add-to-shelf and delete
 * actions. State lives in remembered Compose holders (the selection count, the select-all label
 * text, the dialog flag and a SnapshotStateList of books), which helper objects receive and
 * mutate, so their changes recompose the page. On create, the page subscribes to the record,
 * delete and add-to-shelf LiveData with the activity as lifecycle owner. On each resume it reloads
 * the list from the server or from the local database, and it leaves the mode through callBack.
 */
package com.kt.novel.ui.main.mine.read_record

import com.kt.lib_net.model.book.ReadRecordResult
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.Book
import com.kt.novel.R
import com.kt.novel.ui.dialog.DeleteEnsureDialog
import com.kt.novel.ui.main.book_shelf.BookShelfViewModel
import com.kt.novel.widget.LifecycleEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity is the owner of every observer registered below, so the subscriptions follow the
 * activity's lifecycle rather than this composable's.
 */
@Composable
fun ReadRecordManagerPage(activity: ReadRecordActivity, callBack: (Boolean) -> Unit) {
    //选择数目
    val selectCount = remember {
        // Starts at zero on each entry into manage mode and feeds the title, so every helper that
        // changes the selection must update it too.
        mutableStateOf(0)
    }
    val selectAllOrCancel = remember {
        // Holds the left label's current text. It is passed to the select-all label and to the
        // delete observer and handler, which can switch or reset it.
        mutableStateOf("全选")
    }
    val isShowEnsureDialog = remember {
        // Read as the dialog's visibility. It is flipped to true by the delete button's action and
        // handled afterwards by the dialog callback.
        mutableStateOf(false)
    }
    //事件
    val context = LocalContext.current
    //数据
    var bookList = remember {
        // remember keeps this one list instance across recompositions, so the list rendering, the
        // selection and the actions all work on the same books.
        mutableStateListOf<Book>()
    }
    // Wraps the same remembered list so that observers and coroutines created once in onCreate or
    // onResume still reach it. It captures only the first instance, so bookList must not be
    // reassigned.
    val bookListRef = remember { Ref.ObjectRef<SnapshotStateList<Book>>().apply { element = bookList } }
    //接口
    val vm = viewModel<ReadRecordViewModel>()
    // Used only for its add-to-shelf call and the LiveData that reports the answer.
    val vmBookShelf = viewModel<BookShelfViewModel>()
    LifecycleEffect(onCreate = {
        vm.apply {
            // The nullable cast lets a null emission pass without effect. A non-null result is
            // handed to BookListUpdater, which writes into the referenced list.
            readRecordLiveData.observe(activity, ReadRecordManagerObserver {
                (it as ReadRecordResult?)?.let(BookListUpdater(bookListRef))
            })
            // Gets every piece of selection state, so a finished delete can change the list, the
            // count and the label, and can leave the mode through callBack.
            deleteReadRecordLiveData.observe(activity, DeleteObserver(vm, callBack, selectCount, selectAllOrCancel, bookListRef))
        }
        vmBookShelf.apply {
            // Adding to the shelf closes manage mode through callBack(false), or opens login.
            addLiveData.observe(activity, AddBookObserver(context, vmBookShelf, callBack))
        }
    }, onResume = {
        val token = MMKVUtils.getInstance().read("token")
        if (!token.isNullOrEmpty()) {
            // Records are fetched only when a non-empty token is stored. The loading state is
            // ignored.
            vm.getReadRecordList(NoOpBooleanCallback)
        } else {
            // With no token, the list shows the books in the local database.
            CoroutineScope(GlobalScope.coroutineContext).launch {
                // Runs on a global-context coroutine that is not tied to this page, so the load
                // can finish after the page is gone. It writes only through the ref.
                LoadBooksTask(bookListRef)()
            }
        }
    }, onPause = NoOpAction)
    // The list's own observer takes the answers once manage mode is left.
    DisposableEffect(Unit) { onDispose { vmBookShelf.addLiveData.removeObservers(activity) } }
    // The bottom row sits below the list inside the scaffold content, so it stays visible while
    // the list scrolls.
    BasicScaffold(
        topBar = {
            BasicAppBar(
                title = "已选择 " + selectCount.value + " 本",
                // Called inside lambdas: the labels can't stand as composable function values.
                leftActions = { SelectAllLabel(bookListRef, selectAllOrCancel, selectCount)(this) },
                rightActions = { ExitLabel(callBack)(this) }
            )
        },
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // weight(1F) gives the list all the height left over after the fixed 49 dp button
                // row.
                LazyColumn(
                    modifier = Modifier
                        .weight(1F)
                        .background(Color.White),
                    contentPadding = PaddingValues(15.dp),
                    verticalArrangement =
                    Arrangement.spacedBy(26.dp)
                ) {
                    // Gets the live list and the count so that tapping an item can update both.
                    ReadRecordListContent(bookList, selectCount)(this)
                    // Adds a shared footer item after the last book.
                    item(content = ComposableSingletonsReadRecordPageKt.footer)
                }
                //两个按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(colorResource(R.color.black_f1f5f8)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // Builds a new action on each tap from the current list and count
                                // and sends the request through vmBookShelf. Its answer arrives at
                                // AddBookObserver.
                                AddToBookShelfAction(bookList, vmBookShelf, activity, selectCount)()
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_add_book_shelf),
                            contentDescription = "",
                            modifier = Modifier
                                .height(20.dp)
                                .width(26.5.dp)
                        )
                        HSpacer(4.dp)
                        Text(
                            text = "加入书架",
                            color = colorResource(R.color.black_1a),
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    }
                    // Leaves a 90 dp gap between the two centred buttons.
                    HSpacer(90.dp)
                    Column(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // Only receives the count and the flag. Whether the dialog opens
                                // is decided inside the action.
                                ShowEnsureDialogAction(selectCount, isShowEnsureDialog)()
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
            DeleteEnsureDialog(isShowEnsureDialog.value, callback = ReadRecordEnsureDeleteHandler(bookList, vm, isShowEnsureDialog, callBack, selectCount, selectAllOrCancel))
        }
    )
}
