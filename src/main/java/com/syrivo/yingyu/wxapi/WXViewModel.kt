package com.syrivo.yingyu.wxapi

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class WXViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    /**
     * The WeChat app id of the last order, stored by PayViewModel.
     */
    fun appId() = quick.decodeString("wx_appid")

    /**
     * Refreshes the stored user info after a paid order.
     */
    fun updateUserInfo() = launch(handler) {
        val result = userApi.userInfo(quick.decodeString("token"))
        if (result.code == SUCCESS_CODE) quick.encode("user_info", result.data)
    }
}
