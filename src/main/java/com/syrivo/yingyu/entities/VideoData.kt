package com.syrivo.yingyu.entities

/**
 * Response of VideoService.getVideoUrl; data is the media URL.
 */
data class VideoData(
    val code: Int,
    val data: String
)
