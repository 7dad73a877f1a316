/*
 * Backs the phone-binding screen: sendCode hands sendBtnLiveData to sendCodeWithCountdown, and
 * activePhone sends the phone and code with the stored token. It then toasts the server's message,
 * stores the returned user info on success and reports the outcome on activePhoneLiveData.
 */
package com.syrivo.yingyu.pay.ui.active

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.ui.sendCodeWithCountdown
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class ActiveViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy { MutableLiveData() }
    val activePhoneLiveData = MutableLiveData<Boolean>()

    fun sendCode(phone: String) = sendCodeWithCountdown(userApi, phone, sendBtnLiveData)

    /**
     * Binds the phone to the logged-in account and stores the updated user info.
     */
    fun activePhone(phone: String, code: String) = viewModelScope.launch(handler) {
        val result = userApi.activePhone(quick.decodeString("token"), phone, code)
        messageLiveData.postValue(result.msg)
        // The info is stored before the flag is posted, so whatever reacts to true already reads
        // the bound phone from user_info.
        if (result.code == SUCCESS_CODE) quick.encode("user_info", result.data)
        activePhoneLiveData.postValue(result.code == SUCCESS_CODE)
    }
}
