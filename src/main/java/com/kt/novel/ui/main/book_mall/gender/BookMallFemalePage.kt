/*
 * Shows one tab of the book mall: it requests the home sections and the paged book list once on
 * first composition and again on pull-to-refresh, and it receives both through LiveData observers.
 * The observers write into three pieces of remembered state: the loading flag, the home result and
 * the book list. The lazy column redraws whenever that state changes.
 */
package com.kt.novel.ui.main.book_mall.gender

import androidx.compose.material.ExperimentalMaterialApi
import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.widget.WithLoadingBox
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.lib_net.model.book.BookMallResult
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_mall.BookMallViewModel
import com.kt.novel.ui.main.book_mall.StoryVerticalItem
import com.kt.novel.ui.main.book_mall.recommend.ModelHeaderItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookMallFemalePage(activity: MainActivity, tabIndex: Int) {
    val vm: BookMallViewModel = viewModel()
    var isLoading by remember {
        mutableStateOf(false)
    }
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    // A pull runs the same two requests as the first load, and only the loading flag marks the
    // wait.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        isLoading = true
        vm.bookMallHome(tabIndex)
        vm.getPagingBook()
    })
    //请求一次数据
    val isFirst = remember {
        mutableStateOf(true)
    }
    // The flag is cleared before the requests, so recompositions skip this block; a fresh
    // composition of the page requests again.
    if (isFirst.value) {
        isFirst.value = false
        isLoading = true
        vm.bookMallHome(tabIndex)
        vm.getPagingBook()
    }
    var bookMallResult by remember {
        mutableStateOf<BookMallResult?>(null)
    }
    // A snapshot list, so the clear and add below trigger recomposition of the items block.
    val pagingBookList = remember { mutableStateListOf<BookListBean>() }
    // One observer of each while the page is composed.
    DisposableEffect(Unit) {
        //书城数据
        val homeObserver = Observer<BookMallResult> {
            // Either response clears the loading flag, so the overlay can end while the other
            // request is still pending.
            isLoading = false
            if (it != null) {
                bookMallResult = it
            }
        }
        //猜你喜欢
        val pagingObserver = Observer<BookMallPagingResult<BookListBean>> {
            Log.e("recommend", "-- ${it?.rows?.size}")
            isLoading = false
            if (it != null) {
                // Each result replaces the shown books rather than appending to them.
                pagingBookList.clear()
                pagingBookList.addAll(it.rows)
                Log.e("recommend",pagingBookList.size.toString())
            }
        }
        // The activity is the lifecycle owner, so values arrive only while it is started, and an
        // already held value is delivered at once.
        vm.bookMallGenderLiveData.observe(activity, homeObserver)
        vm.pagingBookLiveData.observe(activity, pagingObserver)
        // Removing the observers on dispose keeps a recomposed page from adding duplicates on the
        // activity's longer lifecycle.
        onDispose {
            vm.bookMallGenderLiveData.removeObserver(homeObserver)
            vm.pagingBookLiveData.removeObserver(pagingObserver)
        }
    }
    WithLoadingBox(Modifier.pullRefresh(pullRefreshState), isLoading) {
        // Nothing is listed until a home result arrives, even if paged books came first.
        if (bookMallResult != null) {
            LazyColumn(contentPadding = PaddingValues(15.dp, 0.dp, 15.dp, 15.dp)) {
                item {
                    bookMallResult?.let {
                        // A null or empty first part skips the block.
                        if (it.part_one?.isNotEmpty() == true) {
                            RecommendOrPopularItem(it.part_one!!)
                        }
                    }
                    bookMallResult?.let {
                        if (it.part_two) {
                            TypeItem()
                        }
                    }
                    bookMallResult?.let {
                        it.part_three?.let { parts ->
                            for (gm in parts) {
                                ModelGenderItem(gm)
                            }
                        }
                    }
                    ModelHeaderItem("猜你喜欢") {

                    }
                }
                //猜你喜欢
                this.items(pagingBookList.size) {
                    StoryVerticalItem(it, pagingBookList[it])
                }
            }
        }
    }
}
