package com.syrivo.yingyu.pay.eneity

/**
 * Response envelope of the config and account servers; data is only read when code is 200.
 */
data class SubResult<T>(
    val code: Int,
    val data: T,
    val msg: String
)

data class LoginData(val token: String, val userInfo: UserInfo)

data class AppConfig(
    val pay_switch: Boolean,
    val comment_switch: Boolean,
    val comment_hw_msg: CommentMsg,
    val comment_other_msg: CommentMsg,
    val spaerqq: String
)
