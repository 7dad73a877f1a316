package com.syrivo.yingyu.pay.binding

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("app:amount")
fun setAmount(textView: TextView, amount: Double) {
    textView.text = "￥$amount"
}

/**
 * A selected goods item is tinted orange, the others light grey.
 */
@BindingAdapter("app:selectedBg")
fun setSelectedBg(view: View, selected: Boolean) {
    view.setBackgroundColor(Color.parseColor(if (selected) "#FFD8A8" else "#F2F2F2"))
}

/**
 * The price before the discount, struck through.
 */
@BindingAdapter("app:originAmount")
fun setOriginAmount(textView: TextView, amount: Double) {
    textView.text = "￥$amount"
    textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
