/*
 * Shows a web page whose address comes from the fragment's "url" argument, with a toolbar back
 * arrow that navigates up. initialView sets up the WebView before it loads the page.
 */
package com.syrivo.yingyu.ui.web

import android.webkit.WebSettings
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_web.*

class WebFragment : BaseFragment() {
    private val url: String by lazy {
        // A missing argument gives an empty string, which is still passed to loadUrl.
        arguments?.getString("url") ?: ""
    }

    override fun title(): String = getString(R.string.title_article)

    override fun layout(): Int = R.layout.fragment_web

    override fun initialToolbar() {
        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun initialView() {
        webView.settings.apply {
            javaScriptEnabled = true
            blockNetworkImage = false
            // Lets HTTPS pages load content over plain HTTP.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setSupportZoom(true)
            // With loadWithOverviewMode below, wide pages start zoomed out to fit the screen
            // width.
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
        }
        // Settings are applied first so the first load already uses them.
        webView.loadUrl(url)
    }
}
