/*
 * Runs the screen where the user enters a phone number, password and verification code to remove
 * the phone from their account. The actual work is done by RemoveViewModel. initialView binds the
 * toolbar and passes the text of each field to the view model when a button is tapped.
 * initialSubscribe turns the view model's LiveData back into UI: messages become toasts, and
 * send-code state changes the colour and label of the send-code text. When removal succeeds, the
 * stored "user_info" and "token" entries are cleared and the fragment navigates up.
 */
package com.syrivo.yingyu.pay.ui.remove

import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

class RemoveFragment : BaseFragment() {

    /**
     * Lazy, so the Koin view model is looked up on first access rather than when the fragment
     * object is constructed.
     */
    private val viewModel: RemoveViewModel by lazy { getViewModel() }

    /**
     * 布局
     */
    override fun layout() = R.layout.remove_fragment

    /**
     * 标题
     */
    override fun title() = "注销"

    /**
     * 初始化View
     */
    override fun initialView() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.let {
            it.setTitleTextColor(Color.WHITE)
            it.setNavigationIcon(R.drawable.ic_arrow_back_white)
            it.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // The phone field is read when the text is tapped, so the code is requested for whatever
        // number is typed at that moment.
        requireView().findViewById<TextView>(R.id.senCodeText).setOnClickListener {
            viewModel.sendCode(requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString())
        }

        // All three fields are read at tap time and passed on unchecked; any validation is left to
        // the view model or server.
        requireView().findViewById<AppCompatButton>(R.id.removeButton).setOnClickListener {
            viewModel.removePhone(
                phone = requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                password = requireView().findViewById<TextInputEditText>(R.id.pswEditText).text.toString(),
                code = requireView().findViewById<TextInputEditText>(R.id.codeEditText).text.toString(),
            )
        }
    }

    /**
     * 初始化订阅
     */
    override fun initialSubscribe() {
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }

        viewModel.sendBtnLiveData.observe(viewLifecycleOwner) {
            updateSendCode(it)
        }

        // The emitted value is ignored, because any emission means the server accepted the
        // removal; the session entries are dropped before leaving so the old token is not reused.
        viewModel.removeLiveData.observe(viewLifecycleOwner) {
            quick.remove("user_info", "token")
            findNavController().navigateUp()
        }
    }

    /**
     * pair.first picks the colour and pair.second the label; for example, a pair with false shows
     * its text in grey #cccccc.
     */
    private fun updateSendCode(pair: Pair<Boolean, String>) {
        requireView().findViewById<TextView>(R.id.senCodeText).setTextColor(
            Color.parseColor(
                if (pair.first) "#FF547C"
                else "#cccccc"
            )
        )
        requireView().findViewById<TextView>(R.id.senCodeText).text = pair.second
    }
}
