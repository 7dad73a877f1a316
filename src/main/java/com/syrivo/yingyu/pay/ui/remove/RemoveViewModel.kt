/*
 * Holds the state for phone removal. sendCode hands the request and countdown to
 * sendCodeWithCountdown, which reports button state through sendBtnLiveData. removePhone reads the
 * stored user and token, calls the API inside viewModelScope with the base handler, and posts the
 * reply through LiveData.
 */
package com.syrivo.yingyu.pay.ui.remove

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.pay.ui.sendCodeWithCountdown
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class RemoveViewModel(
    private val userApi: UserApi,
    private val quick: Quick,
) : BaseViewModel() {

    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy { MutableLiveData() }
    val removeLiveData = MutableLiveData<Boolean>()

    /**
     * 发送验证码
     */
    fun sendCode(phone: String) = sendCodeWithCountdown(userApi, phone, sendBtnLiveData)

    fun removePhone(phone: String, password: String, code: String) =
        viewModelScope.launch(handler) {
            // If no user_info is stored, userInfo?.user_id is null and toString() sends the string
            // "null" as userId.
            val userInfo = quick.decodeParcelable("user_info", UserInfo::class.java)
            val token = quick.decodeString("token", "")
            val result = userApi.removePhone(
                token = token,
                userId = userInfo?.user_id.toString(),
                mobile = phone,
                password = password,
                code = code,
            )
            // Posted for every response, so the fragment toasts the server message on success and
            // on failure alike.
            messageLiveData.postValue(result.msg)
            // Only SUCCESS_CODE fires removeLiveData; any other code leaves the screen open with
            // just the message shown.
            when (result.code) {
                SUCCESS_CODE -> removeLiveData.postValue(true)
            }
        }
}
