/*
 * Loads the server config and then, if a token is stored, the current user, saving both through
 * Quick under string keys. The two requests run one after the other in one coroutine.
 */
package com.syrivo.yingyu.pay

import androidx.lifecycle.MutableLiveData

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.AppApi
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class SubViewModel(private val quick: Quick, private val userApi: UserApi, private val appApi: AppApi) : BaseViewModel() {
    /**
     * Posted true when the logged-in account has no bound phone.
     */
    val activeLiveData = MutableLiveData<Boolean>()

    fun obtainPayInfo() = launch(handler) {
        val config = appApi.appConfig()
        // A non-success code skips only the config writes, and the user step still runs; a request
        // that throws ends the coroutine at that point.
        if (config.code == SUCCESS_CODE) {
            quick.encode("pay_switch", config.data.pay_switch)
            quick.encode("comment_switch", config.data.comment_switch)
            quick.encode("comment_hw_msg", config.data.comment_hw_msg)
            quick.encode("comment_other_msg", config.data.comment_other_msg)
            quick.encode("spaerqq", config.data.spaerqq)
        }
        val token = quick.decodeString("token")
        if (token.isNotBlank()) {
            val result = userApi.userInfo(token)
            if (result.code == SUCCESS_CODE) {
                quick.encode("user_info", result.data)
                // Only true is ever posted; a bound phone leaves the LiveData unchanged.
                if (result.data.phone.isBlank()) activeLiveData.postValue(true)
            }
        }
    }
}
