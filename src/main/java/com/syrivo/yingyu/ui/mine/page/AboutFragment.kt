/*
 * Shows an about page with a white-titled toolbar whose back arrow navigates up, and a line that
 * joins the app name with the installed version name.
 */
package com.syrivo.yingyu.ui.mine.page

import android.graphics.Color
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

class AboutFragment : BaseFragment() {
    override fun title(): String {
        return getString(R.string.title_about)
    }

    override fun layout(): Int {
        return R.layout.fragment_about
    }

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.setTitleTextColor(Color.WHITE)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white)
        // navigateUp pops this screen off the navigation back stack.
        toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun statusDark(): Boolean {
        return false
    }

    override fun initialView() {
        // The version is read from the package manager each time the view is set up; app name X
        // with version 1.2.0 gives "X V1.2.0".
        requireView().findViewById<TextView>(R.id.nameTv).text = "${resources.getString(R.string.app_name)} V${context?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName}"
    }


}
