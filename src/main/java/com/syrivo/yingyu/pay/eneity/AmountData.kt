package com.syrivo.yingyu.pay.eneity

/**
 * One goods item of the pay screen; selected is only set on the client.
 */
data class AmountData(
    val goods_id: Int,
    val amount: Double,
    val originAmount: Double,
    val desc: String,
    val action: String,
    var selected: Boolean = false
)
