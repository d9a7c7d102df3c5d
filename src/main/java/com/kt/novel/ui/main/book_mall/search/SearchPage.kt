/*
 * Compose search screen that switches between a history preview and a result page, driven by a
 * shared boolean flag and a shared query string. The search bar writes the query, and clearing it
 * drops back to the preview. The search button, or picking an entry in the preview, shows results
 * and moves the query to the front of a history list persisted in MMKV under "search_history".
 * Back first leaves results and only then finishes the activity.
 */
package com.kt.novel.ui.main.book_mall.search

import android.app.Activity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.kt.lib_base.getBlack_1a
import com.kt.lib_base.getBlack_f1f5f8_black1c
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_net.ToastUtil

@Composable
internal fun SearchPage(activity: SearchActivity) {
    val context = LocalContext.current
    val isShowSearchResult = remember { mutableStateOf(false) } // 控制显示预览或结果
    val searchContent = remember { mutableStateOf("") } //搜索内容
    // History is read from storage once and kept across recompositions, so afterwards it changes
    // only through addHistory.
    val searchHistoryList = remember { mutableStateListOf<String>().apply { addAll(MMKVUtils.getInstance().getDataList("search_history")) } } // 搜索历史
    BasicScaffold(
        topBar = {
            BasicAppBar(title = "",
                centerActions = {
                    SearchItem(
                        backgroundColor = colorResource(id = getBlack_f1f5f8_black1c()),
                        searchContent = searchContent,
                    ) {
                        searchContent.value = it
                        if (searchContent.value.isEmpty()) {
                            // Emptying the text returns to the preview, so results are not shown
                            // for an empty query.
                            isShowSearchResult.showSearchResult(false)
                        }
                    }
                }, rightActions = {
                    Text(
                        text = "搜索",
                        modifier = Modifier.clickableWithoutIndication {
                            if (searchContent.value.isNotEmpty()) {
                                isShowSearchResult.showSearchResult(true)
                                addHistory(searchContent, searchHistoryList)
                            } else {
                                ToastUtil.toast("请输入搜索内容")
                            }
                        }, color = colorResource(id = getBlack_1a()), fontSize = 15.sp
                    )
                }, onNavigationClick = {
                    if (isShowSearchResult.isShowSearchResult()) {
                        // Back from results clears the query and shows the preview instead of
                        // closing the screen.
                        searchContent.value = ""
                        isShowSearchResult.showSearchResult(false)
                    } else {
                        (context as Activity).finish()
                    }
                })
        }, content = {
            if (isShowSearchResult.isShowSearchResult()) {
                // The results page needs a non-empty query. Otherwise only the prompt toast is
                // shown.
                if (searchContent.value.isNotEmpty()) {
                    //展示搜索结果
                    SearchResultPage(activity, searchContent)
                } else {
                    ToastUtil.toast("请输入搜索内容")
                }
            } else {
                //搜索内容预览
                SearchPreviewPage(activity, searchHistoryList) {
                    // A picked preview entry becomes the query and is recorded again, which moves
                    // it to the front of the history.
                    searchContent.value = it
                    isShowSearchResult.showSearchResult(true)
                    addHistory(searchContent, searchHistoryList)
                }
            }
        })
}

/**
 * These wrap the flag so call sites read as show or hide actions.
 */
private fun MutableState<Boolean>.isShowSearchResult() = this.value
private fun MutableState<Boolean>.showSearchResult(isShow: Boolean) {
    this.value = isShow
}

/**
 * 添加到搜索历史
 * [searchContent]一次搜索内容
 * [searchHistoryList]历史内容
 */
private fun addHistory(
    searchContent: MutableState<String>, searchHistoryList: SnapshotStateList<String>
) {
    if (searchContent.value.isEmpty())
        return
    // Example: with history ["a","b"] and query "b", the "b" entry is removed, giving ["a"], and
    // then inserted at 0, giving ["b","a"]. The break stops iterating right after the list is
    // changed.
    for (history in searchHistoryList) {
        if (history == searchContent.value) {
            searchHistoryList.remove(history)
            break
        }
    }
    searchHistoryList.add(0, searchContent.value)
    // The whole list is written back on each search, most recent first.
    MMKVUtils.getInstance().setDataList("search_history", searchHistoryList)
}
