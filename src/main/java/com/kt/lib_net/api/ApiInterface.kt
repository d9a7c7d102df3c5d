/*
 * Declares the Retrofit endpoints for book data: home and tab listings, chapters, details,
 * bookshelf and read-record changes, search, teen-mode books and raw content download. Retrofit
 * turns each suspend method into an HTTP call. The call's query parameters or @Body come from the
 * method's arguments, and the configured converter parses the reply into the declared wrapper
 * type. Paths begin with a slash, so they resolve against the host root of the base URL and drop
 * any path the base URL carries.
 */
package com.kt.lib_net.api

import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.BookMallPagingResult
import com.kt.lib_net.model.book.BookMallResult
import com.kt.lib_net.model.book.BookMallTabBean
import com.kt.lib_net.model.book.BookShelfListResult
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.lib_net.model.book.ReadRecordResult
import com.kt.lib_net.model.book.SearchGuideResult
import com.kt.lib_net.model.book.request_body.BookShelfBody
import com.kt.lib_net.model.book.request_body.ReadRecordBody
import com.kt.lib_net.other.http.BaseResponse2
import com.kt.lib_net.other.paging.PagingResponse
import com.kt.lib_net.response.BaseResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {
    @GET("/api/index/home")
    suspend fun bookShelfHome(@Query("type_id")typeId:Int):BaseResponse<BookMallResult>

    /**
     * Sends no paging arguments, unlike bookShelfHomePage_temp, which calls the same path with
     * type_id, page and limit and parses the reply into BaseResponse2 with PagingResponse instead
     * of BaseResponse.
     */
    @GET("/api/index/book")
    suspend fun bookShelfHomePage():BaseResponse<BookMallPagingResult<BookListBean>>

    /*获取首页数据*/
    @GET("/api/index/book")
    suspend fun bookShelfHomePage_temp(
        @Query("type_id")type_id:Int,
        @Query("page")page:Int,
        @Query("limit")limit:Int):BaseResponse2<PagingResponse<BookListBean>>

    @GET("/api/book/chapters")
    suspend fun bookChapters(@Query("book_id")bookId:Int):BaseResponse<List<BookChaptersBean>>

    @GET("/api/book/detail")
    suspend fun bookDetail(@Query("book_id")bookId:Int):BaseResponse<Book>

    @GET("/api/index/category")
    suspend fun bookShelfTab():BaseResponse<List<BookMallTabBean>>

    /**
     * Only the page number is sent; no limit or type parameter goes with it.
     */
    @GET("/api/bookshelf/list")
    suspend fun getBookShelfList(@Query("page")page:Int):BaseResponse<BookShelfListResult>

    /*获取最近阅读记录*/
    @GET("/api/read/list")
    suspend fun getReadRecordList():BaseResponse<ReadRecordResult>

    /*写入阅读记录*/
    @POST("/api/read/record")
    suspend fun addReadRecord(@Body body: ReadRecordBody):BaseResponse<Any>

    /*删除单本阅读记录*/
    @POST("/api/read/delete")
    suspend fun deleteReadRecord(@Body body: ReadRecordBody):BaseResponse<Any>

    /*搜索书本接口*/
    @GET("/api/book/search")
    suspend fun search(@Query("keyword")keyword:String, @Query("page")page:Int):BaseResponse<BookMallPagingResult<BookListBean>>

    /*搜索指引*/
    @GET("/api/book/search_guide")
    suspend fun searchGuide():BaseResponse<SearchGuideResult>

    /*加入书架*/
    @POST("/api/bookshelf/add-bookshelf")
    suspend fun addBookShelf(@Body body: BookShelfBody):BaseResponse<Any>

    /*删除书架*/
    @POST("/api/bookshelf/del-bookshelf")
    suspend fun delBookShelf(@Body body: BookShelfBody):BaseResponse<Any>

    /*书架置顶*/
    @POST("/api/bookshelf/top-bookshelf")
    suspend fun topBookShelf(@Body body: BookShelfBody):BaseResponse<Any>

    @GET("/api/index/teenage")
    suspend fun youngModeBook():BaseResponse<List<ModelPartBookResult>>

    @GET
    suspend fun getContent(@Url url: String): ResponseBody
}
