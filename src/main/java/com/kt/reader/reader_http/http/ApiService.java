/*
 * Declares Retrofit endpoints for the reader API: two relative paths return RxJava Observables,
 * and the @Url overload fetches any given address as a plain Call.
 */
package com.kt.reader.reader_http.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    //获取章节
    @GET("api/book/chapters")
    Observable<BookChaptersResult> getChapters(@Query("book_id") int book_id);
    //获取内容
    @GET("static/books/2024/06/20/edf818b3084a7bc352d1119378227460.txt")
    Observable<ResponseBody> getContent();

    @GET
    Call<ResponseBody> getContent(@Url String url);
}
