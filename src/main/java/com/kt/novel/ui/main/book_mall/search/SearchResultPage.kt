package com.kt.novel.ui.main.book_mall.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.white
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.novel.ui.main.book_mall.BookMallViewModel
import com.kt.novel.ui.main.book_mall.StoryVerticalItem

@Composable
fun SearchResultPage(
    activity: SearchActivity,
    searchContent: MutableState<String>,
    vm: BookMallViewModel = viewModel()
) {

    vm.search(searchContent.value){}
    // Kept across recompositions so the observer below keeps filling the list that is shown
    val bookList = remember {
        mutableStateListOf<BookListBean>()
    }
    // A constant key starts this once while the page stays in composition; the observer follows
    // the activity's lifecycle and is removed when the page leaves composition.
    DisposableEffect(key1 = null) {
        val observer = Observer<BookMallPagingResult<BookListBean>> {
            // A null result is ignored, so the previous rows stay on screen.
            it?.let {
                // Replace rather than append, so only the latest result's rows are shown.
                bookList.clear()
                bookList.addAll(it.rows)
            }
        }
        vm.searchResultLiveData.observe(activity, observer)
        onDispose { vm.searchResultLiveData.removeObserver(observer) }
    }

    val modifier = Modifier
        .fillMaxSize()
        .background(colorResource(white))
    LazyColumn(modifier = modifier) {
        items(bookList.size){
            StoryVerticalItem(index = it, bookItem = bookList[it])
        }
    }
}
