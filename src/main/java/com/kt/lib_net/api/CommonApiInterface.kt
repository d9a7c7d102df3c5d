/*
 * Declares Retrofit endpoints for category tags, filtered category listings, rank lists and user
 * feedback, each a suspend call returning a BaseResponse wrapper.
 */
package com.kt.lib_net.api

import com.kt.lib_net.model.book.ClassifyListResult
import com.kt.lib_net.model.book.RankListResult
import com.kt.lib_net.model.book.TagBean
import com.kt.lib_net.model.common.FeedbackBody
import com.kt.lib_net.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApiInterface {
    /*获取分类*/
    @GET("/api/book/category")
    suspend fun getClassify(@Query("work_direction") work_direction: Int): BaseResponse<List<TagBean>>

    /*分类列表接口*/
    @GET("/api/book/category_list")
    suspend fun getClassifyList(
        @Query("book_status")book_status:Int?,
        @Query("category_id")category_id:Int?,
        @Query("page")page:Int,
        @Query("type")type:Int?,
        @Query("word_count")word_count:Int?,
        @Query("work_direction")work_direction:Int?):BaseResponse<ClassifyListResult>

    /*排行榜列表*/
    @GET("/api/book/rank")
    suspend fun getRankList(
        @Query("book_status") book_status: Int,
        @Query("category_id") category_id: Int,
        @Query("page") page: Int,
        @Query("type") type: Int
    ): BaseResponse<RankListResult>

    /**
     * The configured converter serializes FeedbackBody into the request body.
     */
    @POST("/api/info/feedback")
    suspend fun feedback(@Body body: FeedbackBody):BaseResponse<Any>

}
