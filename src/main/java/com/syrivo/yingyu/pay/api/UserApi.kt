/*
 * Declares the account endpoints as suspending Retrofit calls. Every @Field post needs
 * @FormUrlEncoded, which sends its fields as a URL-encoded form body.
 */
package com.syrivo.yingyu.pay.api

import com.syrivo.yingyu.pay.eneity.LoginData
import com.syrivo.yingyu.pay.eneity.SubResult
import com.syrivo.yingyu.pay.eneity.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Requests that act on an account carry its token.
 */
interface UserApi {
    /**
     * Like login, this returns LoginData, which holds the token that the other calls take.
     */
    @FormUrlEncoded
    @POST("user/signup")
    suspend fun signUp(
        @Field("mobile") mobile: String,
        @Field("accountID") accountID: String,
        @Field("firstName") firstName: String,
        @Field("password") password: String,
        @Field("password2") password2: String
    ): SubResult<LoginData>

    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("mobile") mobile: String, @Field("password") password: String): SubResult<LoginData>

    /**
     * The parameter is named phone but is posted as mobile.
     */
    @FormUrlEncoded
    @POST("sms/send")
    suspend fun sendCode(@Field("mobile") phone: String): SubResult<Any?>

    @FormUrlEncoded
    @POST("user/reset")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): SubResult<Any?>

    /**
     * This is the only call that sends the token as a query parameter, because a GET has no form
     * body.
     */
    @GET("user/info")
    suspend fun userInfo(@Query("token") token: String): SubResult<UserInfo>

    /**
     * Returns the updated UserInfo, while resetPassword and removePhone type their data as Any?,
     * which may be null.
     */
    @FormUrlEncoded
    @POST("user/bind")
    suspend fun activePhone(
        @Field("token") token: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): SubResult<UserInfo>

    @FormUrlEncoded
    @POST("user/remove")
    suspend fun removePhone(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): SubResult<Any?>
}
