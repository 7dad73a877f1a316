/*
 * Runs the password reset for ForgetFragment: sendCode delegates to the shared countdown helper,
 * and reset calls the server without a token and toasts its message either way.
 */
package com.syrivo.yingyu.pay.ui.forget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.ui.sendCodeWithCountdown
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class ForgetViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy { MutableLiveData() }
    val resetLiveData = MutableLiveData<Boolean>()

    fun sendCode(phone: String) = sendCodeWithCountdown(userApi, phone, sendBtnLiveData)

    fun reset(phone: String, code: String, pwd: String) = viewModelScope.launch(handler) {
        val result = userApi.resetPassword(phone, code, pwd)
        messageLiveData.postValue(result.msg)
        // Only success posts, so a wrong code leaves resetLiveData untouched and the screen open.
        if (result.code == SUCCESS_CODE) resetLiveData.postValue(true)
    }
}
