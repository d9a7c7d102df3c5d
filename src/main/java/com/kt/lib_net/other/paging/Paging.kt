package com.kt.lib_net.other.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.kt.lib_net.error.ApiException
import com.kt.lib_net.other.http.BaseResponse2

/**
 * The page asked for and its size; the pager sets page before each load.
 */
open class PagingParams(var page: Int = 1, var limit: Int = 10)

class NovelPagingParams(page: Int = 1, limit: Int = 10) : PagingParams(page, limit)

/**
 * One page of a paged answer: the rows on it, and the total of all rows.
 */
data class PagingResponse<T>(
    val count: Int,
    val page: Int,
    val rows: List<T>,
    val total: Int
)

/**
 * Loads pages through block, from params.page on, until a page comes back empty or the total is
 * reached; a failed answer or a thrown error ends the load with that error.
 */
fun <T : Any, P : PagingParams> pager(
    params: P,
    block: suspend (P) -> BaseResponse2<out PagingResponse<T>>
): Pager<Int, T> {
    val firstPage = params.page
    return Pager(PagingConfig(pageSize = params.limit, initialLoadSize = params.limit)) {
        object : PagingSource<Int, T>() {
            override suspend fun load(loadParams: LoadParams<Int>): LoadResult<Int, T> {
                val page = loadParams.key ?: firstPage
                params.page = page
                return try {
                    val response = block(params)
                    if (!response.isSucceed()) {
                        throw ApiException(response.code ?: -1, response.message?.firstOrNull() ?: "")
                    }
                    val rows = response.data?.rows ?: emptyList()
                    val total = response.data?.total ?: 0
                    LoadResult.Page(
                        data = rows,
                        prevKey = if (page == firstPage) null else page - 1,
                        nextKey = if (rows.isEmpty() || page * params.limit >= total) null else page + 1
                    )
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }
            }

            override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
        }
    }
}
