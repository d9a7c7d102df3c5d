/*
 * Holds a book's details and chapter list as LiveData for the UI, filling each from
 * StoryIntroRepository through launchUI, whose first block handles errors and second does the
 * fetch.
 */
package com.kt.novel.ui.main.story.intro

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.viewmodel.BaseViewModel

class StoryIntroViewModel: BaseViewModel() {
    //书籍详情
    public val storyIntroLiveData: MutableLiveData<Book> = MutableLiveData<Book>()

    //小说目录
    public val bookChaptersLiveData: MutableLiveData<List<BookChaptersBean>> = MutableLiveData<List<BookChaptersBean>>()

    private val storyIntroRepository by lazy { StoryIntroRepository() }

    fun bookDetail(bookId:Int):MutableLiveData<Book>{
        launchUI({ code,err ->
            ToastUtil.toast(err.toString())
            // On failure the error is toasted and the value is set to null, so observers must
            // accept null as the failure signal.
            storyIntroLiveData.value = null
        },{
            val result =  storyIntroRepository.bookDetail(bookId)
            storyIntroLiveData.value = result
        })

        // Returns the shared field, so repeated calls hand back the same LiveData that observers
        // already hold.
        return storyIntroLiveData
    }

    fun bookChapters(bookId:Int):MutableLiveData<List<BookChaptersBean>>{
        launchUI({ code,err ->
            ToastUtil.toast(err.toString())
            bookChaptersLiveData.value = null
        },{
            val result =  storyIntroRepository.bookChapters(bookId)
            bookChaptersLiveData.value = result
        })

        return bookChaptersLiveData
    }

    override fun upData() {

    }
}
