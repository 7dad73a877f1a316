/*
 * Sends a verification code through userApi in the view model's scope and reports the server's
 * answer on messageLiveData; after a success it also drives a 60-second countdown on
 * sendBtnLiveData.
 */
package com.syrivo.yingyu.pay.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 发送验证码, for the screens with a send-code button.
 */
fun BaseViewModel.sendCodeWithCountdown(
    userApi: UserApi,
    phone: String,
    sendBtnLiveData: MutableLiveData<Pair<Boolean, String>>
) = viewModelScope.launch(handler) {
    val result = userApi.sendCode(phone)
    when (result.code) {
        SUCCESS_CODE -> {
            messageLiveData.postValue("验证码发送成功")
            // Once a second it posts the button as disabled with the seconds left, from "60s" down
            // to "1s", and then enables the button again.
            repeat(60) {
                sendBtnLiveData.postValue(Pair(false, "${60 - it}s"))
                delay(1000)
            }
            sendBtnLiveData.postValue(Pair(true, "获取验证码"))
        }

        else -> messageLiveData.postValue(result.msg)
    }
}
