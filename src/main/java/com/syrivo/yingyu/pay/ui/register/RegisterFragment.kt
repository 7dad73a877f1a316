/*
 * Runs the sign-up screen. It links to the forgot-password, login and protocol screens, and it
 * flags mismatched confirmation fields as the user types. The register button checks both pairs
 * again and passes the phone and password to RegisterViewModel only when both match. The
 * subscriptions show each view-model message as a toast, and on a successful registration they
 * call signUpSuccess and move to the user-info screen.
 */
package com.syrivo.yingyu.pay.ui.register

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.pay.ext.enterSignUp
import com.syrivo.yingyu.pay.ext.signUpSuccess

import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegisterFragment : BaseFragment() {
    override fun layout() = R.layout.fragment_register
    override fun statusDark() = false
    override fun title() = getString(R.string.title_register)

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun initialView() {
        enterSignUp(this)

        requireView().findViewById<TextView>(R.id.forgetButton).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_forgetFragment)
        }
        requireView().findViewById<TextView>(R.id.signText).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_loginFragment)
        }
        requireView().findViewById<TextView>(R.id.protocolText).setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_protocolFragment)
        }
        // The watcher is attached only to the confirmation field. Its error therefore reflects the
        // main phone field's value at the moment the confirmation was last edited, and editing the
        // main field later does not refresh it.
        requireView().findViewById<TextInputEditText>(R.id.phoneCheckEditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
                // A null error clears the field's indicator, and any other result shows the
                // mismatch text. For example, with phone "138", typing "13" shows the error and
                // typing "138" clears it. An empty confirmation against a filled phone also counts
                // as a mismatch.
                requireView().findViewById<TextInputEditText>(R.id.phoneCheckEditText).error =
                    if (s.toString() == phone) null else "手机号不一致"

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<TextInputEditText>(R.id.pwdCheckEditText).addTextChangedListener(object :
            TextWatcher {
            // This mirrors the phone check for the password pair, and likewise runs only when the
            // confirmation field changes.
            override fun afterTextChanged(s: Editable?) {
                val pwd = requireView().findViewById<TextInputEditText>(R.id.pwdEditText).text.toString()
                requireView().findViewById<TextInputEditText>(R.id.pwdCheckEditText).error =
                    if (s.toString() == pwd) null else "密码不一致"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<AppCompatButton>(R.id.registerButton).setOnClickListener {
            checkInput()
        }
    }

    /**
     * A mismatch makes it return without a message, apart from the error already shown by the
     * watchers. Empty values are not rejected here, so an empty phone matched by an empty
     * confirmation still reaches register.
     */
    private fun checkInput() {
        val phone = requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
        val pwd = requireView().findViewById<TextInputEditText>(R.id.pwdEditText).text.toString()
        if (phone != requireView().findViewById<TextInputEditText>(R.id.phoneCheckEditText).text.toString()) return
        if (pwd != requireView().findViewById<TextInputEditText>(R.id.pwdCheckEditText).text.toString()) return
        model.register(phone, pwd)
    }

    /**
     * The view model is resolved lazily on first use, either in initialSubscribe or on a button
     * click, rather than when the fragment is constructed.
     */
    private val model: RegisterViewModel by lazy { getViewModel() }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are attached again each time the view is rebuilt.
     */
    override fun initialSubscribe() {
        model.messageLiveData.observe(
            viewLifecycleOwner,
            Observer<String> { msg ->
                toast(msg)
            }
        )
        // registerLiveData is posted only on a successful sign-up. signUpSuccess runs before the
        // navigation to the user-info screen.
        model.registerLiveData.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                signUpSuccess(this)
                findNavController().navigate(R.id.action_registerFragment_to_userInfoFragment)
            }
        )
    }
}
