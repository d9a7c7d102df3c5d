/*
 * Renders a book's introduction screen and keeps it in step with the network view models and the
 * local BookManager database. The onCreate hook attaches observers to the detail, chapter and
 * add-to-shelf LiveData, and the onResume hook fires the detail and chapter requests again on
 * every resume. A detail result is merged with any stored row so saved reading progress survives a
 * newer copy. A chapter result appends only the chapters past the stored count, and the onStart
 * hook re-reads stored progress to find the last-read chapter name. All results land in remembered
 * Compose state that the header, catalog, recommendations, bottom bar and catalog dialog read.
 */
package com.kt.novel.ui.main.story.intro

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.book_shelf.BookShelfViewModel
import com.kt.novel.ui.main.story.read.StoryReadActivity
import com.kt.novel.widget.LifecycleEffect
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun StoryIntroPage(activity: StoryIntroActivity, bookId: Int) {
    val context = LocalContext.current
    // Set true by the catalog section's click and false by the dialog's dismiss callback; it
    // reaches the dialog as was_sub.
    var isShowCatalogDialog by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // Null until the first detail result arrives, and every section that needs book data is
    // skipped while it is null.
    var book by remember { mutableStateOf<Book?>(null) }
    // State lists, so the clear and addAll calls in the observers trigger recomposition.
    val bookChaptersList = remember { mutableStateListOf<BookChaptersBean>() }
    val bookRecommendList = remember { mutableStateListOf<BookListBean>() }
    // Stays null until onStart runs with a loaded book.
    var historyChapterName by remember { mutableStateOf<String?>(null) }
    // Shelf flag where 0 means not on the shelf; any other value shows the added icon and makes a
    // click only toast. It is seeded from in_bookshelf and set to 1 after a successful add.
    var isAddShelf by remember { mutableStateOf(0) }
    val vm: StoryIntroViewModel = viewModel()
    // Used here only for addBookShelf and its addLiveData result.
    val vmBookShelf: BookShelfViewModel = viewModel()

    LifecycleEffect(
        onResume = {
            isLoading = true
            vm.bookDetail(bookId)
            vm.bookChapters(bookId)
        },
        onCreate = {
            vm.storyIntroLiveData.observe(activity) {
                // Either result clears the loading flag, so the first one to arrive hides the
                // indicator.
                isLoading = false

                // The database lookups and inserts run in a launched coroutine rather than inside
                // the observer callback.
                CoroutineScope(GlobalScope.coroutineContext).launch {
                    // The stored row is found by name, author and source. For example, stored
                    // last_chapter_id 120 against a fresh 120 shows the stored row as is, while a
                    // fresh 125 shows the fresh book carrying the stored history fields.
                    it?.let { newBook ->
                        BookManager.db.bookDao().get(newBook.book_name.toString(), newBook.author_name, newBook.source)?.let { bookBD ->
                            if (bookBD.last_chapter_id == newBook.last_chapter_id) {
                                // Matching last chapters mean nothing newer has arrived, so the
                                // stored copy, with its progress, is shown.
                                book = bookBD
                            } else {
                                // These four fields carry the reader's position over to the newer
                                // copy.
                                newBook.lastReadTime = bookBD.lastReadTime
                                newBook.historyChapterId = bookBD.historyChapterId
                                newBook.historyChapterNum = bookBD.historyChapterNum
                                newBook.lastReadPosition = bookBD.lastReadPosition

                                // In this branch the merged book is shown; the only insert in this
                                // observer is in the no-row branch below.
                                book = newBook
                            }
                        } ?: let {
                            // With no stored row, the fresh book is both shown and inserted.
                            book = newBook
                            BookManager.db.bookDao().insert(newBook)
                        }

                        // Recommendations are replaced, not appended, on each detail result.
                        bookRecommendList.clear()
                        bookRecommendList.addAll(newBook.list)
                        // The shelf flag follows the server value on every detail result.
                        isAddShelf = newBook.in_bookshelf
                    }
                }
            }
            vm.bookChaptersLiveData.observe(activity) { chapterList ->
                isLoading = false
                // The list is replaced on each result; a null result leaves it empty.
                bookChaptersList.clear()
                chapterList?.let { bookChaptersList.addAll(it) }

                CoroutineScope(GlobalScope.coroutineContext).launch {
                    // The stored chapters are keyed by the current book's id string. If no detail
                    // has arrived yet, book is null and the key is the string "null".
                    val chapterBD = BookManager.db.chapterDao().getById(book?.id.toString())
                    // With nothing stored, the whole fetched list is inserted.
                    if (chapterBD.isEmpty()) {
                        chapterList?.let { BookManager.db.chapterDao().insertAll(it) }
                    } else if (chapterList != null && chapterList.size > chapterBD.size) {
                        // 更新到最后一章
                        val chapterNews = chapterList.subList(chapterBD.size, chapterList.size)
                        // Only the tail past the stored count is inserted, so stored 100 and
                        // fetched 105 inserts subList(100, 105), five chapters. A fetched list no
                        // longer than the stored one leaves the store unchanged.
                        BookManager.db.chapterDao().insertAll(chapterNews)

                    }
                }

            }

            vmBookShelf.addLiveData.observe(activity) { num ->
                if (num == -1) {
                    // 登录
                    context.startActivity(Intent(context, LoginActivity::class.java))
                } else if (num != null) {
                    // 添加成功
                    isAddShelf = 1
                    // The result -1 opens login. Any other non-null value marks the book as
                    // shelved by setting the flag and changing in_bookshelf on the current book
                    // object in place.
                    book?.in_bookshelf = 1
                }
            }
        },
        onStart = {
            book?.let {
                // 查找已存数据，找到阅读位置
                CoroutineScope(GlobalScope.coroutineContext).launch {
                    // The stored row is re-read on each start, so progress saved to it since the
                    // last read is shown.
                    if (book != null) {
                        // Same merge rule as the detail observer: equal last chapters take the
                        // stored row, otherwise the history fields are copied onto it.
                        BookManager.db.bookDao().get(it.book_name, it.author_name, it.source)?.let { bookBD ->
                            if (bookBD.last_chapter_id == it.last_chapter_id) {
                                book = bookBD
                            } else {
                                it.lastReadTime = bookBD.lastReadTime
                                it.historyChapterId = bookBD.historyChapterId
                                it.historyChapterNum = bookBD.historyChapterNum
                                it.lastReadPosition = bookBD.lastReadPosition

                                book = it
                            }
                        }
                        // historyChapterNum is used as an index into the loaded chapter list. A
                        // null value falls back to the first chapter; an index past the list gives no name.
                        historyChapterName = bookChaptersList.getOrNull(book?.historyChapterNum ?: 0)?.chapter_name
                        // Taken from the book captured before the merge.
                        isAddShelf = it.in_bookshelf
                    }
                }
            }
        }
    )
    BasicScaffold(isLoading, topBar = {}) {
        Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_f1f5f8))) {
            // The back action finishes the hosting activity, so the context must be an Activity.
            BasicAppBar(title = "", rightActions = {}) {
                (context as Activity).finish()
            }
            // The padding keeps the scrolling content clear of the app bar above and the 54dp
            // bottom bar below.
            Column(modifier = Modifier
                .padding(top = 80.dp, bottom = 55.dp)
                .verticalScroll(rememberScrollState())
            ) {
                // The header, mark item and catalog render only once a book is loaded.
                book?.let { StoryIntroHeader(it) }
                book?.let { StoryIntroMarkItem(it) }
                HorizontalDivider(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 15.dp, end = 15.dp),
                    thickness = 0.5.dp,
                    color = colorResource(R.color.black_eee)
                )
                // The catalog's click callback opens the chapter dialog.
                book?.let { StoryIntroCatalog(it, historyChapterName) { isShowCatalogDialog = true } }
                if (bookRecommendList != null) {
                    StoryIntroRecommend(bookRecommendList)
                }
                Column(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .background(Color.White)
                        .padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 30.dp)) {
                    Text("更多图书信息", color = colorResource(R.color.black_1a), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    VSpacer(space = 18.dp)
                    // Shows the first ten characters of created_at.
                    Text("上架时间：${book?.created_at?.substring(0, 10)} \n" +
                            "版权信息：本书的数字版权由第三方提供并授权发 行，如书中含有不良信息，请书友积极告知客服。\n" +
                            "联系QQ客服：123456789", color = colorResource(R.color.black_80), fontSize = 15.sp, lineHeight = 24.sp)
                }
            }
            // Bottom alignment with 54dp bottom padding places this divider above the bottom bar.
            HorizontalDivider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(Color.White)
                    .padding(bottom = 54.dp),
                thickness = 0.5.dp,
                color = colorResource(R.color.black_eee))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(Color.White)
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {

                HSpacer(40.dp)

                Column(modifier = Modifier
                    .clickableWithoutIndication {
                        // A 0 flag sends the add request, whose result comes back through the
                        // addLiveData observer; otherwise only a toast is shown.
                        if (isAddShelf == 0) {
                            vmBookShelf.addBookShelf(bookId.toString())
                        } else {
                            ToastUtil.toast("已在书架")
                        }
                    },
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The icon, label and label colour all switch on the same shelf flag.
                    Image(
                        painter = painterResource(if (isAddShelf == 0) R.drawable.ic_add_book_shelf else R.drawable.ic_added_in_book_shelf),
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .width(26.5.dp))
                    VSpacer(space = 2.dp)
                    Text(
                        text = if (isAddShelf == 0) "加入书架" else "已在书架",
                        color = if (isAddShelf == 0) colorResource(R.color.black_1a) else colorResource(R.color.black_999),
                        fontSize = 10.sp
                    )
                }
                // The weighted spacer pushes the read button to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "免费阅读",
                    modifier = Modifier
                        .clickableWithoutIndication { context.startActivity(
                            Intent(context, StoryReadActivity::class.java).apply { putExtra("book", book) })
                        }
                        .width(163.dp)
                        .background(color = colorResource(R.color.theme), shape = RoundedCornerShape(24.dp))
                        .padding(vertical = 10.dp),
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                HSpacer(space = 15.dp)
            }

            // The dialog is always composed; was_sub controls it, and its dismiss callback resets
            // the flag.
            StoryIntroCatalogDialog(bookChaptersList, book, was_sub = isShowCatalogDialog) { isShowCatalogDialog = false }
        }
    }
}
