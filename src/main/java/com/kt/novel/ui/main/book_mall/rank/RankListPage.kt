/*
 * Builds a ranking screen that asks BookMallViewModel once for rank data and copies each LiveData
 * result into three Compose state lists: top categories, left types and right book rows. Every
 * non-null result replaces all three lists together. The pager's page count reads the category
 * list, so the header and pages appear only after data arrives. The request callback sets a
 * loading flag that WithLoadingBox shows over the content.
 */
package com.kt.novel.ui.main.book_mall.rank

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.WithLoadingBox
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.RankListResult
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.BookMallViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RankListPage(activity: RankListActivity) {
    val topCategoryList = remember { mutableStateListOf<TagBean>() }
    val leftTypeList = remember { mutableStateListOf<TagBean>() }
    val rightBookList = remember { mutableStateListOf<BookListBean>() }
    var isLoading by remember {
        mutableStateOf(false)
    }
    // The page count lambda is re-read, so it follows topCategoryList.size and is 0 until the
    // first result arrives.
    val pagerState = rememberPagerState { topCategoryList.size }
    val viewModel: BookMallViewModel = viewModel()
    // The callback drives isLoading, which shows the loading dialog in WithLoadingBox. Asked once,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.getRankList(1,1,1,0){
            // The callback's Boolean becomes isLoading, and setting it recomposes the loading box.
            isLoading = it
        }
    }
    val rankListLiveData = viewModel.rankListLiveData
    // Observed while the page is composed, by one observer.
    DisposableEffect(Unit) {
        val observer = Observer<RankListResult> {
            // A null emission is ignored, so the lists keep the previous result.
            if (it!=null){
                // Clearing first makes each result replace the old one rather than append to it: a
                // second result with 3 categories leaves 3, not 3 plus the earlier ones.
                topCategoryList.clear()
                leftTypeList.clear()
                rightBookList.clear()
                topCategoryList.addAll(it.category)
                leftTypeList.addAll(it.type)
                rightBookList.addAll(it.list.rows)
            }
        }
        // The observer is tied to the activity's lifecycle, so it receives values only while the
        // activity is started.
        rankListLiveData.observe(activity, observer)
        onDispose { rankListLiveData.removeObserver(observer) }
    }
    BasicScaffold(
        topBar = { },
    ) {
        WithLoadingBox(
            Modifier,
            isLoading = isLoading
        ) {
            Column(modifier = Modifier
                .background(colorResource(id = R.color.black_f1f5f8))
                .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The header gets the same pagerState the pager uses.
                if (topCategoryList.size>0)
                    RankListHeaderItem(pagerState,topCategoryList)
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) { page ->
                    if (leftTypeList.size>0)
                        // page is always below topCategoryList.size because the pager count comes
                        // from that list; every page shares the same left and right lists and
                        // differs only in its category.
                        RankListItemPage(activity = activity, leftTagList = leftTypeList, rightTagList = rightBookList, topCategoryBean = topCategoryList.get(page) )
                }
            }
        }

    }
}
