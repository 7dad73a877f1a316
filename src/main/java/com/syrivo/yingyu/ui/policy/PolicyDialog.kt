/*
 * Shows a non-cancelable consent dialog whose message carries two blue, clickable text ranges.
 * onStart sizes the window, blocks dismissal, builds the styled text and wires the buttons;
 * confirming stores false under "policy_flag" through Quick before dismissing. Each clickable
 * range dismisses the dialog and navigates to the policy screen with a title and a message built
 * from string resources, where "***" becomes the app name and "###" a fixed studio name.
 */
package com.syrivo.yingyu.ui.policy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.R
import com.syrivo.yingyu.tools.Quick
import kotlinx.android.synthetic.main.dialog_fragment_policy.*

class PolicyDialog : DialogFragment() {

    // Created on first use, which only happens when the confirm button is clicked.
    private val quick by lazy {
        Quick()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_policy, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {

            // Full width, content height; the transparent background removes the default window
            // frame behind the layout.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set on the DialogFragment, so back presses and outside taps cannot close it; only
            // the buttons or a link do.
            this@PolicyDialog.setCancelable(false)

            // Runs on every onStart, so the spans are rebuilt each time the dialog becomes visible
            // again.
            initialText()

            this.findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
                dismiss()
            }

            this.findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener {
                quick.encode("policy_flag", false)
                dismiss()
            }
        }
    }

    private fun initialText() {

        val spannableString = SpannableString(getString(R.string.dialog))

        val blueSpan = ForegroundColorSpan(Color.BLUE)

        val blueSpan2 = ForegroundColorSpan(Color.BLUE)

        // Offsets index into R.string.dialog: 17 to 23 and 24 to 30 each cover six characters,
        // with index 23 between them; setSpan throws if that string is shorter than 30 characters,
        // and rewording it needs these numbers moved.
        spannableString.setSpan(blueSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(blueSpan2, 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // Same range as the first blue span; updateDrawState only turns off underlining without
        // calling super, so the blue from the ForegroundColorSpan stays.
        spannableString.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Closes the dialog first; the destination reads "title" and "message" from its
                // arguments.
                dismiss()
                findNavController()
                        .navigate(
                                R.id.action_global_policyFragment,
                                bundleOf(
                                        "title" to "用户协议",
                                        "message" to getString(R.string.fuwu)
                                                .replace("***", getString(R.string.app_name))
                                                .replace("###", "示例软件工作室")
                                )
                        )
            }

        }, 17, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                dismiss()
                findNavController().navigate(
                        R.id.action_global_policyFragment,
                        bundleOf(
                                "title" to "隐私政策",
                                "message" to getString(R.string.yinsiMsg)
                                        .replace("***", getString(R.string.app_name))
                                        .replace("###", "示例软件工作室")
                        )
                )
            }

        }, 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // The transparent highlight hides the press flash; LinkMovementMethod is what lets taps
        // reach the ClickableSpan onClick handlers.
        messageText.highlightColor = Color.TRANSPARENT
        messageText.movementMethod = LinkMovementMethod.getInstance()
        messageText.text = spannableString
    }
}
