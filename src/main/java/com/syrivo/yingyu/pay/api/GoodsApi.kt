/*
 * Lists goods and places WeChat or Alipay orders for one goods_id on behalf of a token, each as a
 * suspending Retrofit call.
 */
package com.syrivo.yingyu.pay.api

import com.syrivo.yingyu.pay.eneity.AmountData
import com.syrivo.yingyu.pay.eneity.SubResult
import com.syrivo.yingyu.pay.eneity.WXOrderResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GoodsApi {
    @GET("goods/list")
    suspend fun goods(): SubResult<List<AmountData>>

    /**
     * wxOrder returns WXOrderResult itself, not the SubResult envelope the other two calls use.
     */
    @FormUrlEncoded
    @POST("order/wechat")
    suspend fun wxOrder(@Field("token") token: String, @Field("goods_id") goodsId: Int): WXOrderResult

    /**
     * data is the signed order string that Alipay's PayTask takes.
     */
    @FormUrlEncoded
    @POST("order/alipay")
    suspend fun aliOrder(@Field("token") token: String, @Field("goods_id") goodsId: Int): SubResult<String>
}
