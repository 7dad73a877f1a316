/*
 * Shows a notice screen whose text comes from a string resource, with a value read from quick
 * under "spaerqq" spliced into it. The toolbar is styled white on the toolbar background shape,
 * and its back arrow navigates up.
 */
package com.syrivo.yingyu.pay.ui.notice

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

class NoticeFragment : BaseFragment() {

  override fun initialToolbar() {
    appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
    toolbar?.apply {
      setTitleTextColor(Color.WHITE)
      setNavigationIcon(R.drawable.ic_arrow_back_white)
      setNavigationOnClickListener {
        findNavController().navigateUp()
      }
    }
  }

  override fun initialView() {
    val qq = quick.decodeString("spaerqq")
    // Swap the placeholder contact number in the notice for the configured one
    val noticeText = if (qq.isBlank()) {
      resources.getString(R.string.notice)
    } else {
      // String.replace swaps every occurrence of the digits, not just the first. A blank value
      // never reaches this branch, so the notice is never left with an empty number.
      resources.getString(R.string.notice).replace("1000000001", qq)
    }
    requireView().findViewById<TextView>(R.id.noticeText).text = noticeText
  }

  override fun statusDark(): Boolean {
    return false
  }

  @LayoutRes
  override fun layout(): Int {
    return R.layout.fragment_notice
  }

  override fun title(): String {
    return getString(R.string.title_notice)
  }
}
