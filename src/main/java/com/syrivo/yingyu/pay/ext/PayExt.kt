/*
 * Top-level helpers that report signup and payment events to the StatisticManager singleton, each
 * sending either a fixed label or the chosen amount's details.
 */
package com.syrivo.yingyu.pay.ext

import androidx.fragment.app.Fragment

import com.syrivo.yingyu.pay.eneity.AmountData
import com.shineyie.android.statistic.StatisticManager

fun enterSignUp(fragment: Fragment) {
    StatisticManager.getInstance().enterSignup("SignUp")
}

fun signUpSuccess(fragment: Fragment) {
    StatisticManager.getInstance().signUpSuccess()
}

fun enterPayPage(fragment: Fragment) {
    StatisticManager.getInstance().enterPayPage("Pay Page")
}

fun clickPay(fragment: Fragment, amount: AmountData) {
    // The amount's desc and its amount, converted with toString(), go out as two strings;
    // paySuccess and payCancel send the same pair.
    StatisticManager.getInstance().payClick(amount.desc, amount.amount.toString())
}

fun paySuccess(fragment: Fragment, amount: AmountData) {
    StatisticManager.getInstance().paySuccess(amount.desc,amount.amount.toString())
}

fun payCancel(fragment: Fragment, amount: AmountData) {
    StatisticManager.getInstance().payCancel(amount.desc, amount.amount.toString())
}
