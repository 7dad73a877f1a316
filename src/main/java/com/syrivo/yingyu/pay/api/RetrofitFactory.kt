package com.syrivo.yingyu.pay.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * appRetrofit serves the app config host; subRetrofit the account and goods host.
 */
object RetrofitFactory {
    val appRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://app-config.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val subRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://account.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
