package com.syrivo.yingyu.extensions

import android.view.View
import androidx.fragment.app.Fragment

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The status bar's height in pixels, from the system dimen status_bar_height; 0 without one.
 */
fun statusHeight(fragment: Fragment): Int {
    val resources = fragment.resources
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

// Another JVM name, because statusHeight(fragment) above compiles to the same static signature.
@JvmName("fragmentStatusHeight")
fun Fragment.statusHeight(): Int = statusHeight(this)
