/*
 * Declares Retrofit endpoints for account and session handling: token issue by mobile and code,
 * teen-mode password set and verify, token clearing, user removal and initial app data by version.
 */
package com.kt.lib_net.api

import com.kt.lib_net.model.login.InitDataResult
import com.kt.lib_net.model.login.LoginResult
import com.kt.lib_net.model.login.YoungModeBody
import com.kt.lib_net.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * login posts with query parameters and no body, so mobile, code and type travel in the URL rather
 * than in a form or JSON body.
 */
interface LoginApiInterface {

    /*登录接口*/
    @POST("/oauth/issue-token")
    suspend fun login(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("type") type: String): BaseResponse<LoginResult>

    /*设置青少年模式密码*/
    @POST("/oauth/set-teenager-password")
    suspend fun setYoungModePwd(@Body body: YoungModeBody):BaseResponse<Any>

    /*登出*/
    @GET("/oauth/clear-token")
    suspend fun logout():BaseResponse<Any>

    /*注销*/
    @GET("/oauth/clear-user")
    suspend fun signOut():BaseResponse<Any>

    @POST("/api/index/index")
    suspend fun getInitData(@Query("version")version:String):BaseResponse<InitDataResult>

    /*验证青少年密码*/
    @POST("/oauth/verify-teenager-password")
    suspend fun verifyYoungModePwd(@Body body: YoungModeBody):BaseResponse<Any>
}
