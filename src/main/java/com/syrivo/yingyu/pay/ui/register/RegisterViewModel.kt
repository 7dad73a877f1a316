/*
 * Sends a sign-up request that uses the phone number as the mobile, the account ID and the first
 * name, and sends the password twice. A failure code posts the server's message. A success stores
 * the token and user info through quick, then posts a success message and a registerLiveData
 * event.
 */
package com.syrivo.yingyu.pay.ui.register

import androidx.lifecycle.MutableLiveData

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class RegisterViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val registerLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    /**
     * Returns the coroutine Job from launch. postValue is used because it can be called from any
     * thread.
     */
    fun register(phone: String, pwd: String) = launch(handler) {
        val result = userApi.signUp(
            mobile = phone,
            accountID = phone,
            firstName = phone,
            password = pwd,
            password2 = pwd
        )
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
        } else {
            // The token and user info are stored before either LiveData value is posted.
            quick.encode("token", result.data.token)
            quick.encode("user_info", result.data.userInfo)
            messageLiveData.postValue("注册成功")
            registerLiveData.postValue(Unit)
        }
    }
}
