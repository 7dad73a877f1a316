@file:JvmName("PayExtKt")

package com.syrivo.yingyu.pay.ext

import androidx.fragment.app.Fragment

import com.syrivo.yingyu.pay.eneity.AmountData
import com.shineyie.android.statistic.StatisticManager

/**
 * Event labels here are fixed strings and become the recorded event names.
 */
fun Fragment.enterSignUp() {
    StatisticManager.getInstance().enterSignup("SignUp")
}

fun Fragment.signUpSuccess() {
    StatisticManager.getInstance().signUpSuccess()
}

fun Fragment.enterPayPage() {
    StatisticManager.getInstance().enterPayPage("Pay Page")
}

/**
 * The amount is reported as its string form, with desc as its label.
 */
fun Fragment.clickPay(amount: AmountData) {
    StatisticManager.getInstance().payClick(amount.desc, amount.amount.toString())
}

fun Fragment.paySuccess(amount: AmountData) {
    StatisticManager.getInstance().paySuccess(amount.desc,amount.amount.toString())
}

fun Fragment.payCancel(amount: AmountData) {
    StatisticManager.getInstance().payCancel(amount.desc, amount.amount.toString())
}
