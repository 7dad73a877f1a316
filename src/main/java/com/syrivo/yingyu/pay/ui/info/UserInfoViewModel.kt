/*
 * Loads and clears the account shown by UserInfoFragment, using Quick's user_info and token
 * entries, which login and pay also read and write.
 */
package com.syrivo.yingyu.pay.ui.info

import androidx.lifecycle.MutableLiveData

import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.tools.Quick

import kotlinx.coroutines.launch

class UserInfoViewModel(private val quick: Quick, private val userApi: UserApi) : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfo>()

    /**
     * Shows the stored info at once, then the server's, which is stored too.
     */
    fun obtainUserInfo() = launch(handler) {
        // When nothing is stored, nothing is posted until the server replies.
        quick.decodeParcelable("user_info", UserInfo::class.java)?.let { userInfoLiveData.postValue(it) }
        val result = userApi.userInfo(quick.decodeString("token"))
        if (result.code == SUCCESS_CODE) {
            quick.encode("user_info", result.data)
            userInfoLiveData.postValue(result.data)
        } else {
            // On failure, the stored info already posted stays on screen beside the message.
            messageLiveData.postValue(result.msg)
        }
    }

    fun logout() {
        // Both keys are removed together, leaving neither a token without info nor info without a
        // token.
        quick.remove("user_info", "token")
    }
}
