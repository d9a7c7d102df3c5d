/*
 * Shows the reading history as a list of books ending in a footer, and lets each row add its book
 * to the bookshelf. When a token is stored, the view model fetches records and a LiveData observer
 * rebuilds the shared state list from them; otherwise the list is filled from the local book
 * database. A bookshelf addition goes through BookShelfViewModel, whose answer either opens login
 * or triggers a refetch, and is then reset to null. The manage action reaches the caller through
 * callBack only when the list has entries.
 */
package com.kt.novel.ui.main.mine.read_record

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.DateFormatUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.Book
import com.kt.novel.R
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.book_shelf.BookShelfViewModel
import com.kt.novel.widget.LifecycleEffect
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 阅读记录
 *
 */
@Composable
fun ReadRecordPage(activity: ReadRecordActivity, callBack: (Boolean) -> Unit) {
    val context = LocalContext.current
    // A snapshot state list, so each clear or add recomposes the LazyColumn below; both the
    // observer and the local-database path write into it.
    var readRecordList = remember { mutableStateListOf<Book>() }
    // viewModel() returns the instance kept by the current ViewModelStoreOwner, so recomposition
    // reuses the same view models and their LiveData.
    val readRecordViewModel: ReadRecordViewModel = viewModel()
    val bookShelfViewModel: BookShelfViewModel = viewModel()

    var clickPosition by remember {
        mutableStateOf(-1)
    }

    // Observers are bound to the activity as LifecycleOwner, so they only deliver while it is
    // started, and LiveData drops them when it is destroyed.
    LifecycleEffect(onCreate = {
        readRecordViewModel.readRecordLiveData.observe(activity) {
            if (it != null){
                // Each emission replaces the whole list rather than appending to it.
                readRecordList.clear()
                it.rows.forEach { readRecord ->
                    if (readRecord.book != null){
                        // An empty updated_at leaves lastReadTime as the book already had it.
                        if (readRecord.updated_at.isNotEmpty()){
                            readRecord.book?.lastReadTime =
                                DateFormatUtil.getStringToDate(readRecord.updated_at)
                        }
                        readRecord.book?.in_bookshelf = readRecord.in_bookshelf
                        // The progress too, as the reader keeps it: pre_content_id is the
                        // chapter_num, historyChapterNum its index in the chapter list.
                        readRecord.book?.historyChapterId = readRecord.pre_content_id
                        // For example, pre_content_id 5 gives index 4; 0 would give -1 and is
                        // raised to 0.
                        readRecord.book?.historyChapterNum = (readRecord.pre_content_id - 1).coerceAtLeast(0)
                        readRecordList.add(readRecord.book!!)
                    }
                }
            }

        }

        bookShelfViewModel.addLiveData.observe(activity) { isSuccess ->
            if (isSuccess != null){
                // A result of -1 opens the login screen; any other value refetches the records, so
                // the rebuilt list carries the new in_bookshelf flags.
                if (isSuccess == -1) {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                } else {
                    readRecordViewModel.getReadRecordList {}
                }
                // Cleared once handled, as manage mode's observer would get it replayed.
                bookShelfViewModel.addLiveData.value = null
            }

        }
    }, onResume = {
        val isLogin = MMKVUtils.getInstance().read("token")?.isNotEmpty() == true
        if (isLogin) {
            // Its result arrives through the readRecordLiveData observer registered above.
            readRecordViewModel.getReadRecordList {}
        }else{
            // GlobalScope's context carries no dispatcher, so this coroutine runs on
            // Dispatchers.Default, off the main thread, for the database read.
            CoroutineScope(GlobalScope.coroutineContext).launch {
                val books = BookManager.db.bookDao().get()
                // The shown list changes on the main thread, where its rows are drawn.
                withContext(Dispatchers.Main) {
                    readRecordList.clear()
                    readRecordList.addAll(books)
                }
            }
        }
    })

    // Manage mode's own observer takes the answers while it is shown.
    DisposableEffect(Unit) { onDispose { bookShelfViewModel.addLiveData.removeObservers(activity) } }

    BasicScaffold(
        topBar = {
            BasicAppBar(
                title = "阅读记录",
                rightActions = {
                    Text(
                        text = "管理",
                        modifier = Modifier.clickableWithoutIndication {
                            // With no records, only a toast is shown and callBack is not invoked.
                            if (readRecordList.size>0) {
                                callBack(true)
                            }else{
                                ToastUtil.toast("暂无阅读记录")
                            }
                        },
                        color = colorResource(id = R.color.black_1a),
                        fontSize = 15.sp
                    )
                },
                onNavigationClick = {
                    (context as Activity).finish()
                }
            )
        }) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.spacedBy(26.dp),
            contentPadding = PaddingValues(15.dp)
        ) {
            // Rows are addressed by index into the live list; a check change adds that book by its
            // id as a string, and the answer comes back through addLiveData.
            items(readRecordList.size) { index ->
                ReadRecordItem(
                    readRecordBean = readRecordList[index],
                    onCheckedChange = {
                        clickPosition = index
                        bookShelfViewModel.addBookShelf(readRecordList[index].id.toString())
                    }
                )
            }
            // The footer is always the last item, even when the list is empty.
            item {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "我们是有底线的！",
                    color = colorResource(id = R.color.black_999),
                    fontSize = 11.sp, textAlign = TextAlign.Center
                )
            }
        }
    }
}
