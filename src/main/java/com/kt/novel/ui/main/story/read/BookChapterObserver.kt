/*
 * Takes a book's chapter list and syncs it into the local chapter table on a coroutine, then asks
 * the current page loader to reload its chapter list. If nothing is stored for the book id, every
 * incoming chapter is inserted. If the incoming list is longer, only the extra tail is inserted.
 * Otherwise nothing is written, but the refresh still runs.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.reader.page.PageLoader
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BookChapterObserver(private val book: Book?, private val mPageLoader: MutableState<PageLoader?>) : Observer<List<BookChaptersBean>?> {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onChanged(it: List<BookChaptersBean>?) {
        //直接插入到数据库
        CoroutineScope(GlobalScope.coroutineContext).launch {
            // A null book turns into the id string "null" here.
            val dBChapters = BookManager.db.chapterDao().getById(book?.id.toString())
            // With no stored rows and a null list, nothing is inserted and no refresh happens.
            if (dBChapters.isEmpty()) {
                //插入数据库
                if (it != null){
                    BookManager.db.chapterDao().insertAll(it)
                    mPageLoader.value?.refreshChapterList()
                }
            } else {
                if (it != null && it.size > dBChapters.size) {
                    //本地数据库与服务器数据不一致
                    val chapters = it.subList(dBChapters.size, it.size)
                    BookManager.db.chapterDao().insertAll(chapters)
                    mPageLoader.value?.refreshChapterList()
                } else {
                    //本地数据库与服务器数据一致
                    mPageLoader.value?.refreshChapterList()
                }
            }
        }
    }
}
