/*
 * Logs in through UserApi and, on success, stores the token and user info the other screens read
 * before telling the fragment.
 */
package com.syrivo.yingyu.pay.ui.login

import androidx.lifecycle.MutableLiveData

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class LoginViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val loginLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    fun login(phone: String, pwd: String) = launch(handler) {
        val result = userApi.login(phone, pwd)
        // Failure only toasts the server text, such as 账号或密码错误, and stores nothing.
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
        } else {
            quick.encode("token", result.data.token)
            quick.encode("user_info", result.data.userInfo)
            messageLiveData.postValue("登录成功")
            // Unit is posted because only the event matters.
            loginLiveData.postValue(Unit)
        }
    }
}
