/*
 * Fetches the app config with a GET of app/config, wrapped in SubResult.
 */
package com.syrivo.yingyu.pay.api

import com.syrivo.yingyu.pay.eneity.AppConfig
import com.syrivo.yingyu.pay.eneity.SubResult
import retrofit2.http.GET

interface AppApi {
    @GET("app/config")
    suspend fun appConfig(): SubResult<AppConfig>
}
