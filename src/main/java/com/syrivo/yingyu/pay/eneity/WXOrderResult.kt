/*
 * Pairs one WXOrder with a numeric code and a message.
 */
package com.syrivo.yingyu.pay.eneity

data class WXOrderResult(
    val code: Int,
    val data: WXOrder,
    val msg: String
)
