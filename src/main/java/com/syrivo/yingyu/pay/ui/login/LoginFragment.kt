/*
 * Login screen: its links open registration and password reset, and the button sends the typed
 * phone and password to LoginViewModel. Toasts show the model's messages, and a successful login
 * leaves back to the screen that asked for it.
 */
package com.syrivo.yingyu.pay.ui.login

import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {
    private val model: LoginViewModel by viewModel()

    override fun layout() = R.layout.fragment_login
    override fun statusDark() = false
    override fun title() = getString(R.string.title_login)

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun initialView() {
        requireView().findViewById<TextView>(R.id.registerText).setOnClickListener {
            // These screens are pushed over login, so backing out of registration or reset returns
            // here.
            findNavController().navigate(R.id.registerFragment)
        }
        requireView().findViewById<TextView>(R.id.forgetText).setOnClickListener {
            findNavController().navigate(R.id.forgetFragment)
        }
        requireView().findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener {
            // Both fields are read at tap time; blank input is sent as it is and left to the
            // server to judge.
            model.login(
                requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.pwdEditText).text.toString()
            )
        }
    }

    override fun initialSubscribe() {
        // Toasts every message, from a failed login's server text to the success text.
        model.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
        // Back to where login was asked for, now logged in.
        model.loginLiveData.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }
}
