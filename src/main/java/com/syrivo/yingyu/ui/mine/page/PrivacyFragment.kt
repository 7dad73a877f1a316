/*
 * Shows privacy text from a string resource with its placeholders filled in, under a toolbar whose
 * back arrow navigates up.
 */
package com.syrivo.yingyu.ui.mine.page

import android.graphics.Color
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

class PrivacyFragment : BaseFragment() {
    override fun title(): String {
        return getString(R.string.title_privacy)
    }

    override fun layout(): Int {
        return R.layout.fragment_privacy
    }

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.setTitleTextColor(Color.WHITE)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun statusDark(): Boolean {
        return false
    }

    override fun initialView() {
        // Every "***" in yinsiMsg becomes the app name and every "###" becomes the fixed studio
        // name, because replace swaps all occurrences rather than only the first.
        requireView().findViewById<TextView>(R.id.priText).text = getString(R.string.yinsiMsg).replace("***", getString(R.string.app_name)).replace("###", "示例科技工作室")
    }

}
