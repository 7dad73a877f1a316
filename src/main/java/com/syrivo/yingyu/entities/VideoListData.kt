package com.syrivo.yingyu.entities

/**
 * Response of VideoService.getVideoList; Gson fills the fields by name.
 */
data class VideoListData(
    val code: Int,
    val data: Data
) {
    data class Data(val search_lists: List<VideoDetail>)

    data class VideoDetail(
        val title: String,
        val desc: String,
        val vid: String
    )
}
