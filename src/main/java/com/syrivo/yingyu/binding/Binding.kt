/*
 * Data binding adapters let layout XML set an image resource, a text colour parsed from a string,
 * and a start-side drawable on a text view.
 */
package com.syrivo.yingyu.binding

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("app:image_src")
fun setImageSrc(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

@BindingAdapter("app:info_textColor")
fun setTextColor(textView: TextView, color: String) {
    textView.setTextColor(Color.parseColor(color))
}

@BindingAdapter("app:drawable_start")
fun setTextDrawableStart(textView: TextView, imageRes: Int) {
    val drawable = textView.context.getDrawable(imageRes)
    if (drawable != null) {
        // The relative setter draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
    }
    textView.setCompoundDrawablesRelative(drawable,null,null,null)
}
