/*
 * Provides a screen whose commit button launches a coroutine on the fragment's lifecycle scope.
 * The coroutine shows a progress dialog, waits, dismisses the dialog, and then shows a success
 * alert. The toolbar back arrow navigates up, as on the other pages.
 */
package com.syrivo.yingyu.ui.mine.page

import android.app.ProgressDialog
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpinionFragment : BaseFragment() {
    override fun title(): String {
        return getString(R.string.title_opinion)
    }

    override fun layout(): Int {
        return R.layout.fragment_opinion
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
        // Each tap launches its own coroutine, so every tap runs the full wait-then-alert
        // sequence.
        requireView().findViewById<AppCompatButton>(R.id.commitBtn).setOnClickListener {
            // The lifecycle scope cancels the coroutine when the fragment is destroyed, which
            // triggers the finally block and skips the success alert.
            lifecycleScope.launch {
                // An empty title leaves only the message shown in the progress dialog.
                val progressDialog = ProgressDialog.show(context, "", "提交中...")
                // The progress dialog stays up for a fixed 2000 ms before the success message
                // appears; it is dismissed as well when the wait is cancelled.
                try { delay(2000L) } finally { progressDialog.dismiss() }
                val context = context!!
                // The alert is built only after the wait finishes normally, so it never appears
                // together with the progress dialog.
                AlertDialog.Builder(context)
                    .setMessage("提交成功")
                    .setPositiveButton("确认", null)
                    .show()
            }
        }

    }

}
