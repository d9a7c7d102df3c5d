/*
 * Builds the recommend tab of the book mall: it asks BookMallViewModel for home data and shows it
 * above a load-more list. On first composition it calls bookMallHome(tabIndex). Two LiveData
 * observers then copy home results into bookMallResult and paging rows into bookList, and clear
 * isLoading. A pull-to-refresh calls bookMallHome again after setting isLoading. The header places
 * up to three part_three entries around the recommend strip and the vertical book list, each one
 * only when the list is long enough to hold it.
 */
package com.kt.novel.ui.main.book_mall.recommend

import androidx.compose.material.ExperimentalMaterialApi
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.black_eee
import com.kt.lib_base.white
import com.kt.lib_base.widget.WithLoadingBox
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.lib_net.model.book.BookMallResult
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_mall.BookMallViewModel
import com.kt.novel.ui.main.book_mall.StoryVerticalItem
import com.kt.novel.ui.main.book_mall.gender.ModelGenderItem
import com.kt.novel.widget.LoadMoreLazyColumn

/**
 * The opt-in is required because rememberPullRefreshState belongs to the experimental Material
 * pull-refresh API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookMallRecommendPage(activity: MainActivity, tabIndex: Int) {
    val viewModel = viewModel<BookMallViewModel>()

    val bookMallResult = remember {
        mutableStateOf<BookMallResult?>(null)
    }
    val isLoading = remember {
        mutableStateOf(false)
    }
    val refreshing = remember {
        mutableStateOf(false)
    }
    // Refresh sets isLoading to true, and only the paging observer sets it back to false, so the
    // loading box stays up until a paging result arrives.
    val refreshState = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
        isLoading.value = true
        viewModel.bookMallHome(tabIndex)
    })

    // Kept across recompositions; filled by the paging observer below
    val bookList = remember { mutableStateListOf<BookListBean>() }

    // The flag is remembered, so the home request below runs once each time this page enters
    // composition, not on every recomposition.
    val first = remember {
        mutableStateOf(true)
    }
    if (first.value) {
        first.value = false
        viewModel.bookMallHome(tabIndex)
    }
    // One observer of each while the page is composed.
    DisposableEffect(Unit) {
        // A null emission is ignored, so the last home result stays on screen.
        val homeObserver = Observer<BookMallResult> {
            if (it != null) {
                bookMallResult.value = it
            }
        }
        // isLoading is cleared on every emission, even a null one, so a failed page still hides
        // the loading box.
        val pagingObserver = Observer<BookMallPagingResult<BookListBean>> {
            Log.e("recommend", "-- ${it?.rows?.size}")
            isLoading.value = false
            if (it != null) {
                // Clearing before adding replaces the list: a page of 10 rows arriving after 20
                // shown leaves 10, not 30.
                bookList.clear()
                bookList.addAll(it.rows)
                Log.e("recommend", "${bookList.size}")
            }
        }
        viewModel.bookMallRecommendLiveData.observe(activity, homeObserver)
        viewModel.pagingBookLiveData.observe(activity, pagingObserver)
        // Both observers use the activity as their lifecycle owner, so removing them here is what
        // stops delivery when this page leaves composition.
        onDispose {
            viewModel.bookMallRecommendLiveData.removeObserver(homeObserver)
            viewModel.pagingBookLiveData.removeObserver(pagingObserver)
        }
    }
    WithLoadingBox(modifier = Modifier, isLoading = isLoading.value) {
        // getTaskList(tabIndex) is evaluated again on each recomposition, and the header is drawn
        // above the paged items.
        LoadMoreLazyColumn(
            request = viewModel.getTaskList(tabIndex),
            modifierLazyColumn = Modifier.fillMaxSize(),
            header = {
                if (bookMallResult.value != null) {
                    // The first part_three entry is shown as a gender block whenever the list is
                    // non-empty.
                    if (!(bookMallResult.value?.part_three).isNullOrEmpty() && bookMallResult.value?.part_three != null) {
                        bookMallResult.value!!.part_three?.get(0)
                            ?.let { part -> ModelGenderItem(bookBean = part) }
                    }
                }
                ForYouRecommendItem(bookList)
                HorizontalDivider(
                    modifier = Modifier
                        .background(colorResource(id = white))
                        .padding(start = 15.dp, end = 15.dp, top = 13.dp), thickness = 0.5.dp,
                    color = colorResource(id = black_eee)
                )
                if (bookMallResult.value != null) {
                    if (!(bookMallResult.value?.part_three).isNullOrEmpty() && bookMallResult.value?.part_three != null) {
                        // This size check keeps get(1) in range: with two entries, index 1 is
                        // shown and index 2 is skipped.
                        if (bookMallResult.value!!.part_three!!.size > 1) {
                            bookMallResult.value!!.part_three?.get(1)
                                ?.let { part -> ModelRecommendItem(partThree = part) }
                        }
                    }
                }
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row receives its position in bookList as its index.
                    bookList.let { books ->
                        for (i in books.indices) {
                            StoryVerticalItem(index = i, bookItem = books[i])
                        }
                    }
                }
                HorizontalDivider(
                    modifier = Modifier
                        .background(colorResource(id = white))
                        .padding(start = 15.dp, end = 15.dp, top = 13.dp), thickness = 0.5.dp,
                    color = colorResource(id = black_eee)
                )
                if (bookMallResult.value != null) {
                    if (!(bookMallResult.value?.part_three).isNullOrEmpty() && bookMallResult.value?.part_three != null) {
                        // With three or more entries, index 2 is rendered below the second
                        // divider, and any further entries are never shown.
                        if (bookMallResult.value!!.part_three!!.size > 2) {
                            bookMallResult.value!!.part_three?.get(2)
                                ?.let { part -> ModelRecommendItem(partThree = part) }
                        }
                    }
                }
            },
            item = { it?.let { book -> BookMallRecommendPageSingletons.storyVerticalItem(book) } },
        )
    }
}
