/*
 * Shows a rank page for one top category: a left tag column and a right book list, both fed from
 * one BookMallViewModel. On entry it requests the rank list and observes its LiveData, copying
 * each result's rows into rightBookList. Picking a left tag or toggling the right column's
 * finished flag updates leftTypeId or bookStatus and requests again. The Boolean passed to each
 * request's callback drives isLoading.
 */
package com.kt.novel.ui.main.book_mall.rank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.widget.WithLoadingBox
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.RankListResult
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.BookMallViewModel

@Composable
fun RankListItemPage(
        activity: RankListActivity,
        leftTagList: List<TagBean>,
        rightTagList: List<BookListBean>,
        topCategoryBean: TagBean
) {
    val coroutineScope = rememberCoroutineScope()
    // One view model a category page, so the answer for a page the pager passes over stays there.
    val model: BookMallViewModel = viewModel(key = "rank_${topCategoryBean.id}")
    val rightBookList = remember { mutableStateListOf<BookListBean>() }
    //数据
    var topCategoryId by remember { mutableStateOf(topCategoryBean.id) }
    // Reads the first tag, so leftTagList must not be empty; the selection starts on that tag.
    var leftTypeId by remember { mutableStateOf(leftTagList[0].id) }
    // No step here changes page, so every request asks for page 1.
    var page by remember { mutableStateOf(1) }
    var bookStatus by remember { mutableStateOf(1) }//0未完结，1完结

    //Loading
    var isLoading by remember { mutableStateOf(false) }
    //Loading END

    DisposableEffect(null) {
        //初始化
        model.getRankList(bookStatus, topCategoryId, page, leftTypeId) { isLoading = it }
        // Registered once each time the page enters composition, because the effect key never
        // changes, and removed when the page leaves it.
        val observer = Observer<RankListResult> { bean ->
            bean?.let {
                // Clearing first makes each result replace the shown rows rather than append to
                // them; a null result leaves the rows as they are.
                rightBookList.clear()
                rightBookList.addAll(bean.list.rows)
            }
        }
        // The activity is the lifecycle owner, so results reach this page only while the activity
        // is at least started.
        model.rankListLiveData.observe(activity, observer)
        onDispose { model.rankListLiveData.removeObserver(observer) }
    }
    WithLoadingBox(Modifier, isLoading = isLoading) {
        /*
            view层
            */
        //        选择项
        Row(modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_f1f5f8)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            RankListLeftItem(leftTagList) {
                // The index from the left column maps to that tag's id, and the new request keeps
                // the current bookStatus.
                leftTypeId = leftTagList[it].id
                model.getRankList(bookStatus, topCategoryId, page, leftTypeId) {
                    isLoading = it
                }
            }
            RankListRightItem(rightBookList) {
                // true becomes 1 (finished) and false becomes 0, while the selected left tag stays
                // as it was.
                bookStatus = if (it) 1 else 0
                model.getRankList(bookStatus, topCategoryId, page, leftTypeId) {
                    isLoading = it
                }
            }
        }

/*
        view层 END
        */
    }
}
