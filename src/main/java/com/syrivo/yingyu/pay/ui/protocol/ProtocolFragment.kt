/*
 * Shows the privacy policy screen. It gives the toolbar a white title and a white back arrow that
 * pops the navigation stack. It then fills one text view with a policy string whose two
 * placeholder markers are substituted.
 */
package com.syrivo.yingyu.pay.ui.protocol

import android.graphics.Color
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

class ProtocolFragment : BaseFragment() {
    override fun layout() = R.layout.fragment_protocol
    override fun statusDark() = false
    override fun title() = getString(R.string.titile_protocol)

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    /**
     * Each replace swaps every occurrence of its marker: "***" becomes the app name and "###"
     * becomes the fixed studio name.
     */
    override fun initialView() {
        // Fill the app name and the company name placeholders of the policy text
        requireView().findViewById<TextView>(R.id.priText).text =
            getString(R.string.yinsiMsg).replace("***", getString(R.string.app_name)).replace("###", "示例软件工作室")
    }
}
