/*
 * Screen for activating by phone: taps on the send-code and activate views read the phone and code
 * inputs and pass them to ActiveViewModel. The fragment then observes the view model's LiveData,
 * showing messages as toasts, restyling the send-code view from a Boolean and text pair, and
 * navigating up once activation reports true. The toolbar gets a white title and a back arrow that
 * also navigates up.
 */
package com.syrivo.yingyu.pay.ui.active

import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveFragment : BaseFragment() {
    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access.
     */
    private val model: ActiveViewModel by viewModel()
    override fun title(): String = getString(R.string.title_active)

    override fun initialToolbar() {
        appBarLayout?.apply {
            setBackgroundResource(R.drawable.toolbar_background_shape)
        }

        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.sendCode)
            .apply {
                setOnClickListener {
                    // Looked up inside the listener so the text is read at click time, not when
                    // the view is set up.
                    val phone = requireView().findViewById<TextInputEditText>(R.id.phoneInputEdit)
                    model.sendCode(phone.text.toString())
                }
            }

        requireView().findViewById<AppCompatButton>(R.id.activeButton)
            .apply {
                setOnClickListener {
                    val phone = requireView().findViewById<TextInputEditText>(R.id.phoneInputEdit)

                    val code = requireView().findViewById<TextInputEditText>(R.id.codeInputEdit)
                    model.activePhone(phone.text.toString(), code.text.toString())
                }
            }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }

        model.activePhoneLiveData.observe(viewLifecycleOwner) {
        }

        model.sendBtnLiveData.observe(viewLifecycleOwner) {
            updateSendCode(it)
        }

        // Only a true value leaves the screen; false keeps the user here to retry.
        model.activePhoneLiveData.observe(viewLifecycleOwner){
            if(it){
                findNavController().navigateUp()
            }
        }
    }

    private fun updateSendCode(pair: Pair<Boolean, String>) {
        // pair.first picks the colour, orange when true and grey when false, and also sets whether
        // the view is enabled, so a false pair blocks further taps; pair.second becomes the label.
        requireView().findViewById<TextView>(R.id.sendCode).setTextColor(Color.parseColor(if (pair.first) "#FC6033" else "#cccccc"))
        requireView().findViewById<TextView>(R.id.sendCode).text = pair.second
        requireView().findViewById<TextView>(R.id.sendCode).isEnabled = pair.first
    }

    override fun layout(): Int = R.layout.active_fragment

    override fun statusDark(): Boolean = false
}
