/*
 * A plain holder for one video entry's number, text, colour and id.
 */
package com.syrivo.yingyu.ui.video

data class VideoItem(
    val number: String,
    var title: String,
    var subTitle: String,
    var textColor: String,
    val vid: String,
)
