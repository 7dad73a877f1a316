/*
 * Holds the payment parameters for one order, plus its order number, goods name and price.
 */
package com.syrivo.yingyu.pay.eneity

data class WXOrder(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: Long,
    val `package`: String,
    val sign: String,
    val order_no: String,
    val goods_name: String,
    val goods_price: Double
)
