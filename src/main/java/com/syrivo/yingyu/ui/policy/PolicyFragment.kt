/*
 * Shows policy text passed in the fragment arguments under a toolbar that displays the given
 * title, is padded down by the status bar height, and navigates up when its back icon is tapped.
 */
package com.syrivo.yingyu.ui.policy

import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.extensions.statusHeight
import kotlinx.android.synthetic.main.fragment_policy.*

class PolicyFragment : BaseFragment() {

    // Falls back to an empty string when "message" is absent; requireArguments throws if the
    // fragment has no arguments.
    private val message by lazy {
        requireArguments().getString("message", "")
    }

    override fun layout(): Int {
        return R.layout.fragment_policy
    }

    override fun initialView() {
        mineToolbar.apply {
            title = requireArguments().getString("title", "隐私协议")
            setPadding(0, statusHeight(), 0, 0)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        policyText.text = message
    }
}
