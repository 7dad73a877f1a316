package com.syrivo.yingyu.pay.ui.active

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActiveViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy { MutableLiveData() }
    val activePhoneLiveData = MutableLiveData<Boolean>()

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

    /**
     * Binds the phone to the logged-in account and stores the updated user info.
     */
    fun activePhone(phone: String, code: String) = viewModelScope.launch(handler) {
        val result = userApi.activePhone(quick.decodeString("token"), phone, code)
        messageLiveData.postValue(result.msg)
        if (result.code == 200) quick.encode("user_info", result.data)
        activePhoneLiveData.postValue(result.code == 200)
    }
}
