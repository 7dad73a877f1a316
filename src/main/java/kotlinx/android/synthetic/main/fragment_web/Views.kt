package kotlinx.android.synthetic.main.fragment_web

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.syrivo.yingyu.R

/**
 * The view of fragment_web that WebFragment reads, looked up by id in the fragment's view.
 */
val Fragment.webView: WebView get() = requireView().findViewById(R.id.webView)
