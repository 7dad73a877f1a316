package com.syrivo.yingyu.pay.ui.forget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy { MutableLiveData() }
    val resetLiveData = MutableLiveData<Boolean>()

    fun sendCode(phone: String) = viewModelScope.launch(handler) {
        val result = userApi.sendCode(phone)
        when (result.code) {
            200 -> {
                messageLiveData.postValue("验证码发送成功")
                repeat(60) {
                    sendBtnLiveData.postValue(Pair(false, "${60 - it}s"))
                    delay(1000)
                }
                sendBtnLiveData.postValue(Pair(true, "获取验证码"))
            }

            else -> messageLiveData.postValue(result.msg)
        }
    }

    fun reset(phone: String, code: String, pwd: String) = viewModelScope.launch(handler) {
        val result = userApi.resetPassword(phone, code, pwd)
        messageLiveData.postValue(result.msg)
        if (result.code == 200) resetLiveData.postValue(true)
    }
}
