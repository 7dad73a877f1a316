/*
 * Password-reset screen: taps read the phone, code and new password from the fields and hand them
 * to ForgetViewModel, and observers turn its results into UI. Messages become toasts, each
 * (enabled, label) pair restyles the send-code text, and a successful reset returns to the
 * previous screen.
 */
package com.syrivo.yingyu.pay.ui.forget

import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgetFragment : BaseFragment() {
    private val model: ForgetViewModel by viewModel()

    override fun layout() = R.layout.fragment_forget
    override fun statusDark() = false
    override fun title() = getString(R.string.title_forget)

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.sendCodeText).setOnClickListener {
            // The phone is read at tap time, so the value typed last is sent.
            model.sendCode(requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString())
        }
        requireView().findViewById<AppCompatButton>(R.id.resetButton).setOnClickListener {
            model.reset(
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.codeEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.pwdEditText).text.toString()
            )
        }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
        model.sendBtnLiveData.observe(viewLifecycleOwner) {
            val sendCode = requireView().findViewById<TextView>(R.id.sendCodeText)
            // Enabled text is orange and disabled text grey; the label is the second value, such
            // as a countdown like "59s" while disabled.
            sendCode.setTextColor(Color.parseColor(if (it.first) "#FC6033" else "#cccccc"))
            sendCode.text = it.second
            // Disabling stops a second send while the countdown runs.
            sendCode.isEnabled = it.first
        }
        model.resetLiveData.observe(viewLifecycleOwner) {
            // The posted value is ignored; it is only posted on success, so a failed reset stays
            // here with its toast.
            findNavController().navigateUp()
        }
    }
}
