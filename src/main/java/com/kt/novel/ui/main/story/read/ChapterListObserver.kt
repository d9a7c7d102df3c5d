/*
 * Takes chapters that came back with content and copies each one's content into the loader's
 * catalog entry with the same chapter_num. It saves each updated entry, then opens the chapter on
 * the loader. The work runs in a coroutine and is skipped for a null list or while no loader is
 * held.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.reader.page.PageLoader
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChapterListObserver(private val mPageLoader: MutableState<PageLoader?>) : Observer<List<BookChaptersBean>?> {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onChanged(it: List<BookChaptersBean>?) {
        if(it != null){
            //把收到的章节内容写入目录中对应的章节并保存到数据库
            CoroutineScope(GlobalScope.coroutineContext).launch {
                if (mPageLoader.value != null) {
                    for (chapterBean in it) {
                        val chapterCategory = mPageLoader.value?.chapterCategory
                        // Every catalog entry is checked for each incoming chapter, so all entries
                        // sharing a number get updated and saved; a null catalog throws here.
                        for (chapter in chapterCategory!!) {
                            if (chapter.chapter_num == chapterBean.chapter_num) {
                                chapter.content = chapterBean.content
                                BookManager.db.chapterDao().insert(chapter)
                            }
                        }
                    }
                    // Runs once per batch after all saves, even if no number matched.
                    mPageLoader.value?.openChapter()
                }
            }
        }
    }
}
