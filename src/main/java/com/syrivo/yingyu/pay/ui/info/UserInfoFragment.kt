/*
 * Account screen: once logged in, it wires the buy, remove and logout buttons, asks
 * UserInfoViewModel for the user, and fills the phone, membership and days texts from each
 * UserInfo posted. A logged-out visit leaves at once, so no button or request is set up.
 */
package com.syrivo.yingyu.pay.ui.info

import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.pay.eneity.UserInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInfoFragment : BaseFragment() {
    private val model: UserInfoViewModel by viewModel()

    override fun layout() = R.layout.fragment_user_info
    override fun statusDark() = false
    override fun title() = getString(R.string.title_user_info)

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun initialView() {
        // Back from a removed account nothing is left to show.
        if (!quick.isLogin()) {
            findNavController().navigateUp()
            return
        }
        requireView().findViewById<AppCompatButton>(R.id.buyButton).setOnClickListener {
            findNavController().navigate(R.id.action_global_payFragment)
        }
        requireView().findViewById<AppCompatButton>(R.id.removeButton).setOnClickListener {
            findNavController().navigate(R.id.removeFragment)
        }
        requireView().findViewById<AppCompatButton>(R.id.logoutButton).setOnClickListener {
            // The stored login is cleared before leaving, so the screen returned to already sees a
            // logged-out user.
            model.logout()
            findNavController().navigateUp()
        }
        // This is requested after the listeners are set; LiveData keeps the last value, so an
        // observer added later still gets it.
        model.obtainUserInfo()
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
        model.userInfoLiveData.observe(viewLifecycleOwner) {
            updateUserInfo(it)
        }
    }

    /**
     * The phone is masked as 123****8901; VIP needs positive type, status and days, as in checkVip.
     */
    private fun updateUserInfo(info: UserInfo) {
        // Type 1, status 1 and days 0 still count as non-VIP and show 普通用户 with 未开通VIP.
        val vip = info.vip_info.vip_type > 0 && info.vip_info.status > 0 && info.vip_info.days > 0
        requireView().findViewById<TextView>(R.id.phoneText).text =
            if (info.phone.isBlank()) "未绑定手机号" else info.phone.take(3) + "****" + info.phone.takeLast(4)
        requireView().findViewById<TextView>(R.id.vipText).text = if (vip) "VIP会员" else "普通用户"
        // Days are shown only for a VIP, so 30 gives 剩余30天.
        requireView().findViewById<TextView>(R.id.daysText).text = if (vip) "剩余${info.vip_info.days}天" else "未开通VIP"
    }
}
