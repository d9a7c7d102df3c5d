/*
 * ViewModel for reading a story: it loads a book's chapter list, downloads chapter text, toggles
 * whether the book is on the shelf, and publishes results through LiveData. Most calls go through
 * launchUI, whose error handler toasts the message. getContentFromUrls instead runs on its own IO
 * scope, stores each newly fetched chapter through the given dao and posts progress to
 * mDowChaptersIndex. forEachConcurrently keeps at most ten fetches in flight.
 */
package com.kt.novel.ui.main.story.read

import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.book.request_body.BookShelfBody
import com.kt.reader.reader_http.BookManager
import kotlinx.coroutines.withContext
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.viewmodel.BaseViewModel
import com.kt.reader.reader_http.dao.ChapterDao
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StoryReadModel :BaseViewModel() {
    /**
     * Set by getContentFromUrl only after every chapter in the list has its content.
     */
    val mBookChaptersBeans =  MutableLiveData<List<BookChaptersBean>>()
    internal val mStoryReadRepository by lazy { StoryReadRepository() }
    //当前已经下载完成的章节index
    val  mDowChaptersIndex=MutableLiveData <Int>(0)
    /**
     * Shared by every bookChapters call; set to null when loading fails.
     */
    val bookChaptersLiveData = MutableLiveData <List<BookChaptersBean>>()

    fun getContentFromUrl(list: List<BookChaptersBean>){
        launchUI ({ _, msg -> ToastUtil.toast(msg.toString()) }){
            //下载内容
            list.forEach {
                // Chapters are fetched one after another, so a failure on any chapter means the
                // list is never posted.
                it.content=  mStoryReadRepository.getContentFromUrl(it.chapter_link).toString()
            }
            mBookChaptersBeans.value = list
        }

    }

    fun bookChapters(bookId:Int) :MutableLiveData <List<BookChaptersBean>> {
        launchUI ({ _, msg ->
            ToastUtil.toast(msg.toString())
            // Observers must accept a null list, which marks a failed load.
            bookChaptersLiveData.value=null
        }
        ){
           val list = mStoryReadRepository.bookChapters(bookId)
           bookChaptersLiveData.value=list
        }
        // Returns the same LiveData each time; the list arrives later, after the request
        // completes.
        return bookChaptersLiveData
    }

    /**
     * Adds the book to the shelf when the local record says it is not there, else removes it;
     * callBack gets the new status, 1 on the shelf and 0 off it.
     */
    fun setInShelfStatus(bookId: Int, callBack: (Int) -> Unit) {
        launchUI({ _, msg -> ToastUtil.toast(msg.toString()) }) {
            // The local record is read on IO; a book with no local record counts as 0, so it gets
            // added.
            val inShelf = withContext(Dispatchers.IO) { BookManager.db.bookDao().getAll().firstOrNull { it.id == bookId }?.in_bookshelf ?: 0 }
            val body = BookShelfBody(bookId.toString())
            if (inShelf == 0) mStoryReadRepository.requestResponse { ApiManager.api.addBookShelf(body) }
            else mStoryReadRepository.requestResponse { ApiManager.api.delBookShelf(body) }
            // Reached only if the request step did not throw; otherwise the handler toasts and
            // callBack is skipped.
            callBack(if (inShelf == 0) 1 else 0)
        }
    }

    fun saveRecord(bookId:Int){
        launchUI ({ _, msg ->
            ToastUtil.toast(msg.toString())
        }){
            val list = mStoryReadRepository.bookChapters(bookId)
        }
    }

    //并行加载
    fun getContentFromUrls(
        list: List<BookChaptersBean>,
        dao: ChapterDao
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Shared by all fetch coroutines and only touched inside synchronized(list); if
            // chapter 3 finishes before chapter 2, done stays 3.
            var done = 0
            list.forEachConcurrently {
                // Chapters that already have content are neither fetched nor inserted again, but
                // their number still counts. Fetches end out of order, so the highest number done
                // so far is posted.
                if (TextUtils.isEmpty(it.content)){
                    it.content = mStoryReadRepository.getContentFromUrl(it.chapter_link).toString()
                    dao.insert(it)
                }
                  //章节下载到本地
                synchronized(list) { done = maxOf(done, it.chapter_num); mDowChaptersIndex.postValue(done) }
            }
        }
    }

    /**
     * 并行遍历
     */
    suspend fun <T> Iterable<T>.forEachConcurrently( action: suspend (T) -> Unit) {
        // Supervised and handled: a failed fetch neither stops the others nor crashes the app.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("ChapterFetcher") + CoroutineExceptionHandler { _, _ -> })
        // Launched jobs not yet joined, oldest first.
        val jobs = mutableListOf<Job>()

        this.forEach { element ->
            val job = scope.launch {
                action(element)
            }
            jobs.add(job)
            // 最多同时运行10个任务，超出时等待最早的任务完成
            if (jobs.size >= 10) {
                // On the tenth launch the oldest job is joined before the next element starts,
                // even if newer jobs finish sooner.
                jobs.removeAt(0).join()
            }
        }
        jobs.forEach {
            it.join()
        }
        // Runs after every job has been joined and releases the temporary scope.
        scope.cancel()
    }
}
