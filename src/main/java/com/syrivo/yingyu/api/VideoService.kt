/*
 * Retrofit suspend GET calls that fetch a video list for a pid and a video's data for a vid.
 */
package com.syrivo.yingyu.api

import com.syrivo.yingyu.entities.VideoData
import com.syrivo.yingyu.entities.VideoListData
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {
    @GET("getVideos")
    suspend fun getVideoList(@Query("pid") pid: String): VideoListData

    @GET("getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid: String): VideoData
}
