/*
 * Shows a paged list in a Compose LazyColumn with pull-to-refresh, an empty page, an error page
 * and a load-more footer. LoadMoreLazyColumn collects the paging flow into LazyPagingItems and
 * picks what to draw from the refresh load state. It hands the same items to the footer helper,
 * which reads the append load state instead. Pull, resume, empty page and error page all reload by
 * calling refresh on those items, and the footer's error row is handed the items too. The list
 * state comes from rememberLazyColumnListState, whose result depends on the current item count.
 */
package com.kt.novel.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import com.kt.lib_base.R
import com.kt.lib_net.other.ext.getMsg

import kotlinx.coroutines.flow.Flow

/**
 * With all three flags true, the footer shows a row for each append state: loading, succeeded and
 * error.
 */
val defaultFooterState =
    FooterState(true, true, true)

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun <T : Any> LoadMoreLazyColumn(
    request: Flow<PagingData<T>>,
    needOnResumeRefresh: Boolean = false,
    isShow: Boolean = true,
    modifierLazyColumn: Modifier = Modifier,
    modifierBox: Modifier = Modifier.fillMaxSize(),
    footerState: FooterState = defaultFooterState,
    header: (@Composable () -> Unit)? = null,
    stickyHeader: (@Composable () -> Unit)? = null,
    item: @Composable (T?) -> Unit
) {
    // When hidden, the flow is never collected, because collectAsLazyPagingItems is only reached
    // inside this branch.
    if (isShow) {
        Box {
            val items: LazyPagingItems<T> = request.collectAsLazyPagingItems()
            val listState: LazyListState =
                items.rememberLazyColumnListState()

            // Holds the indicator flag, which is rewritten from the refresh load state on every
            // composition of the branches below.
            val refreshing = remember { mutableStateOf(true) }
            val pullRefreshState =
                rememberPullRefreshState(refreshing.value, {
                    items.refresh()
                })


            // Each resume reloads the list only when needOnResumeRefresh is true.
            LifecycleEffect(onResume = {
                if (needOnResumeRefresh) {
                    items.refresh()
                }
            })

            // Only the refresh state chooses the page here, while loading of further pages is left
            // to the footer.
            when (val loadState = items.loadState.refresh) {
                is LoadState.Loading, is LoadState.NotLoading -> {

                    refreshing.value = when (loadState) {
                        is LoadState.Loading -> {
                            true
                        }

                        is LoadState.NotLoading -> {
                            false
                        }

                        else -> throw IllegalAccessException()
                    }

                    Box(
                        modifier = modifierBox
                    ) {
                        // With zero items the LazyColumn, and with it the pullRefresh modifier, is
                        // not composed, so the empty page's callback does the reload instead.
                        if (items.itemCount != 0) {
                            LazyColumn(
                                state = listState,
                                modifier = modifierLazyColumn.pullRefresh(
                                    pullRefreshState
                                ),
                            ) {
                                // The fixed keys "header", "stickyHeader" and "footer" share one
                                // key space with the paging item keys, and LazyColumn requires
                                // every key to be unique.
                                header?.let {
                                    item(key = "header") {
                                        it.invoke()
                                    }
                                }
                                stickyHeader?.let {
                                    stickyHeader(key = "stickyHeader") {
                                        it.invoke()
                                    }
                                }
                                // item receives null for a placeholder, and reading items[index]
                                // is what lets paging load further pages.
                                items(items.itemCount, key = items.itemKey()) { index ->
                                    item(items[index])
                                }
                                footer(items, footerState)
                            }
                        } else {
                            // The message follows refreshing alone: the loading text while
                            // Loading, and the no-data text once NotLoading still leaves zero
                            // items.
                            EmptyPage(msg = if (refreshing.value) {
                                "加载中"
                            } else {
                                "暂无数据"
                            }) {
                                items.refresh()
                            }
                        }
                        // Drawn over whichever content is shown, at the top centre and tinted with
                        // the theme colour.
                        PullRefreshIndicator(
                            refreshing.value, pullRefreshState,
                            Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(id = R.color.theme)
                        )
                    }

                }

                is LoadState.Error -> {
                    refreshing.value = false
                    // The whole list is replaced by an error page built from the error's message,
                    // and its callback reloads from the first page.
                    ErrorPage(loadState.error.getMsg()) {
                        items.refresh()
                    }
                }
            }
        }
    }else{
        // Keeps the box modifier's size while nothing is shown.
        Box(modifier = modifierBox)
    }
}

private fun <T : Any> LazyListScope.footer(
    items: LazyPagingItems<T>,
    footerState: FooterState
) {
    item(key = "footer") {
        // Each row appears only if its flag in footerState is set, so with showLoading false
        // nothing is drawn while the next page loads.
        when (items.loadState.append) {
            is LoadState.Loading -> {
                if (footerState.showLoading) LoadLoadingItem()
            }

            is LoadState.NotLoading -> {
                if (footerState.showSucceed) LoadSucceedItem()
            }

            is LoadState.Error -> {
                if (footerState.showError) LoadErrorItem(items)
            }
        }
    }
}

// While there are no items, a state keyed on the paging items is used instead of the saveable one
@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyColumnListState(): LazyListState {
    // For example, while itemCount is 0 the result is a fresh state at index 0, offset 0,
    // remembered per LazyPagingItems instance. Once itemCount becomes 20, rememberLazyListState is
    // called from a different position, so it keeps a state of its own.
    return if (itemCount == 0) {
        remember(this) {
            LazyListState(0, 0)
        }
    } else {
        rememberLazyListState()
    }
}
