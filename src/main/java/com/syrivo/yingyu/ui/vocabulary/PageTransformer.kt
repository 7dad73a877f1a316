/*
 * Shifts ViewPager2 pages down in proportion to their distance from centre, resetting other
 * transforms.
 */
package com.syrivo.yingyu.ui.vocabulary

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

object PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val rate = abs(position)
        // Example: position 0.5 gives 250 pixels.
        val y = rate * 500f
        page.rotation = 0f
        page.translationY = y
        page.translationX = 0f
        page.scaleX = 1f
        page.scaleY = 1f
    }
}
