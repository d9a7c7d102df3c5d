/*
 * Renders the search screen's preview with three sections: search history, discovered books and
 * hot tags. Each resume calls `viewModel.searchGuide()`, and a LiveData observer copies the result
 * into three snapshot lists, which recomposes the sections. Clearing history also writes the
 * emptied list to MMKV under "search_history". Tapping a history entry passes its text to
 * `callBack`, and tapping a tag opens `ClassifyDetailActivity` with that tag's title and id.
 */
package com.kt.novel.ui.main.book_mall.search

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.white
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.SearchGuideResult
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.ui.main.book_mall.BookMallViewModel
import com.kt.novel.ui.main.classify.detail.ClassifyDetailActivity
import com.kt.novel.widget.LifecycleEffect

@Composable
fun SearchPreviewPage(
    activity: SearchActivity,
    searchHistoryList: SnapshotStateList<String>,
    callBack: (String) -> Unit
) {
    val context = LocalContext.current
    val hotTagList = remember {
        mutableStateListOf<TagBean>()
    }
    // Names are kept in the same order as `hotTagList`, so index i here refers to the tag at index
    // i there.
    val hotTagNameList = remember {
        mutableStateListOf<String>()
    }
    val searchDiscoverList = remember {
        mutableStateListOf<BookListBean>()
    }

    val viewModel = viewModel<BookMallViewModel>()

    // The guide data is requested again on every resume. One observer, bound to the activity's
    // lifecycle while this composable is composed.
    LifecycleEffect(onResume = {
        viewModel.searchGuide()
    })
    // With key `Unit` the observer is added once per entry into composition. Because the activity
    // is the lifecycle owner, `onDispose` must remove it, or each re-entry would leave another
    // observer writing to stale lists.
    DisposableEffect(Unit) {
        val observer = Observer<SearchGuideResult> {
            // A null result leaves all three lists showing their previous contents.
            if (it != null) {
                // Clearing before `addAll` makes each resume replace the lists rather than append
                // duplicates.
                searchDiscoverList.clear()
                searchDiscoverList.addAll(it.book)

                hotTagList.clear()
                hotTagList.addAll(it.category)

                hotTagNameList.clear()
                hotTagList.forEach {
                    hotTagNameList.add(it.name)
                }
            }
        }
        viewModel.searchGuideLiveData.observe(activity, observer)
        onDispose { viewModel.searchGuideLiveData.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(white))
            .padding(horizontal = 15.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The lambda is remembered per list instance, so it keeps the same identity across
        // recompositions. It persists the emptied list, which overwrites the stored history.
        val clearHistory = remember(key1 = searchHistoryList, calculation = {
            {
                Log.e("Search", "search")
                searchHistoryList.clear()
                MMKVUtils.getInstance().setDataList("search_history", searchHistoryList)
            }
        })

        SearchHistoryItemHeader("历史搜索", true, clearHistory)

        // The row index is resolved against the current history list when clicked. For example,
        // index 0 sends the first stored query to `callBack`.
        val onClick = remember(key1 = callBack, key2 = searchHistoryList, calculation = {
            {
                    i: Int -> callBack.invoke(searchHistoryList[i])
            }
        })
        SearchHistoryItem("历史搜索", searchHistoryList, onClick)

        SearchHistoryItemHeader("搜索发现", false, null)

        SearchDiscoverItem(searchDiscoverList)

        SearchHistoryItemHeader("热门标签", false, null)

        // `it` indexes `hotTagList` directly, which works only because the names list was built in
        // matching order.
        SearchHistoryItem("热门标签", hotTagNameList) {
            val intent = Intent(context, ClassifyDetailActivity::class.java)
                .putExtra("title", hotTagList[it].name)
                .putExtra("id", hotTagList[it].id)
            context.startActivity(intent)
        }

        VSpacer(10.dp)
    }
}
