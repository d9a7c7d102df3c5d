/*
 * Shows a paged Flow as a fixed-column lazy grid with pull-to-refresh, an optional full-width
 * header and a load-state footer. The paging refresh state chooses the screen: an empty page while
 * there are no items, the grid with a pull-refresh indicator once items exist, or an error page on
 * failure. Both the empty and error pages retry by calling refresh on the collected items. The
 * footer helper reads the append state and adds at most one full-width row at the end. isLoading
 * is copied from the refresh state on each recomposition and drives both the empty-page text and
 * the indicator.
 */
package com.kt.novel.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.kt.lib_net.other.ext.msg
import kotlinx.coroutines.flow.Flow

/**
 * cellsCount sets the column count and also the span of the header and footer rows, so each of
 * those rows sits alone. With the default of 2 and five loaded items, the grid shows the header
 * row, then three item rows with the last one half filled, then the footer row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : Any> LoadMoreLazyVerticalGrid(
    request: Flow<PagingData<T>>,
    modifier: Modifier = Modifier,
    onRefresh: (() -> Unit)? = null,
    header: @Composable (() -> Unit)? = null,
    cellsCount: Int = 2,
    arrangementSpace: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(0.dp),
    item: @Composable (T) -> Unit
) {
    val loadItems = request.collectAsLazyPagingItems()
    var isLoading by remember {
        mutableStateOf(false)
    }

    // The indicator's refreshing flag follows isLoading, which comes from the paging refresh state
    // rather than from onRefresh. When onRefresh is null, a pull gesture is released without
    // starting anything.
    val pullRefreshState = rememberPullRefreshState(isLoading, onRefresh = {
        onRefresh?.invoke()
    })

    // LoadState has three subtypes, so these two branches cover every case.
    when (loadItems.loadState.refresh) {
        is LoadState.NotLoading, is LoadState.Loading -> {
            isLoading = loadItems.loadState.refresh is LoadState.Loading
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // With zero items the caller's modifier and pullRefresh are not applied, so only
                // the empty page's callback can restart loading.
                if (loadItems.itemCount == 0) {
                    EmptyPage(if (isLoading) "加载中" else "暂无数据") {
                        loadItems.refresh()
                    }
                } else {
                    val columnModifier = modifier
                        .pullRefresh(pullRefreshState)
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(cellsCount),
                        modifier = columnModifier,
                        verticalArrangement = arrangementSpace,
                        horizontalArrangement = arrangementSpace,
                    ) {
                        // The fixed key keeps the header's identity stable across page loads.
                        header?.let {
                            item(
                                span = {
                                    GridItemSpan(cellsCount)
                                },
                                key = "header"
                            ) {
                                it()
                            }
                        }

                        // itemKey() supplies keys from the paging items. Reading
                        // loadItems[position] lets Paging know which index is shown, so it can
                        // load further pages. A null placeholder renders nothing.
                        items(loadItems.itemCount, key = loadItems.itemKey()) { position ->
                            loadItems[position]?.let {
                                item(it)
                            }
                        }

                        footer(loadItems, span = { GridItemSpan(cellsCount) })
                    }
                }

                PullRefreshIndicator(
                    isLoading,
                    pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }

        }
        is LoadState.Error -> {
            isLoading = false
            // The cast holds because this branch was chosen by the same refresh value.
            val errorState = loadItems.loadState.refresh as LoadState.Error
            ErrorPage(errorState.error.msg) {
                loadItems.refresh()
            }
        }
    }
}

@Composable
private fun <T : Any> rememberLazyVerticalGridState(lazyPagingItems: LazyPagingItems<T>): LazyGridState {
    // While empty, the state is keyed against lazyPagingItems so a new instance starts at (0, 0).
    return if (lazyPagingItems.itemCount == 0)
        remember(lazyPagingItems) { LazyGridState(0, 0) }
    else
        rememberLazyGridState()
}

private fun <T : Any> LazyGridScope.footer(
    lazyPagingItems: LazyPagingItems<T>,
    span: (LazyGridItemSpanScope.() -> GridItemSpan)? = null
) {
    // NotLoading before the end of pagination adds no footer, so the grid ends at the last item
    // while more pages remain.
    when (lazyPagingItems.loadState.append) {
        is LoadState.Loading -> {
            item(key = "foot_loading", span = span) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                ) {
                    Text(text = "加载更多...")
                }
            }
        }
        is LoadState.NotLoading -> if (lazyPagingItems.loadState.append.endOfPaginationReached) {
            item(key = "foot_succeed", span = span) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                ) {
                    Text(text = "没有更多数据了")
                }
            }
        }
        is LoadState.Error -> {
            item(key = "foot_error", span = span) {
                // The error row receives the whole LazyPagingItems rather than only the error.
                LoadErrorItem(lazyPagingItems)
            }
        }
    }
}
