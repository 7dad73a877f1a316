package com.syrivo.yingyu.entities

/**
 * One page of the guide.
 */
data class SplashData(
    val imageRes: Int,
    val title: String,
    val subTitle: String,
    val buttonText: String
)
