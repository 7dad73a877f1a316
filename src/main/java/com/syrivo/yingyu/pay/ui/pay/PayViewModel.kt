/*
 * Drives buying: getGoods loads the price list, and pay checks the login and a bound phone before
 * ordering through WeChat or Alipay. The WeChat branch only sends the request and leaves the
 * result to WXPayEntryActivity. The Alipay branch waits for its result, refreshes the stored user
 * info when paid, and posts a dialog text and a paid flag.
 */
package com.syrivo.yingyu.pay.ui.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation

import com.alipay.sdk.app.PayTask
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.pay.api.GoodsApi
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.eneity.AmountData
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.tools.Quick
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayViewModel(private val quick: Quick, private val goodsApi: GoodsApi, private val userApi: UserApi) :
    BaseViewModel() {
    val goodsLiveData = MutableLiveData<List<AmountData>>()
    val activeLiveData = MutableLiveData<Boolean>()
    val aliPayState = MutableLiveData<Boolean>()
    val dialogLiveData = MutableLiveData<String>()

    fun getGoods() = launch(handler) {
        val result = goodsApi.goods()
        if (result.code == SUCCESS_CODE) goodsLiveData.postValue(result.data) else messageLiveData.postValue(result.msg)
    }

    /**
     * Channel 1 pays through WeChat, whose result comes back to WXPayEntryActivity; channel 2 through
     * Alipay, whose result is posted to aliPayState.
     */
    fun pay(channel: Int, goodsId: Int, activity: Activity?) = launch(handler) {
        // Without an activity neither SDK nor navigation can run, so the call ends silently.
        if (activity == null) return@launch
        val token = quick.decodeString("token")
        val info = quick.decodeParcelable("user_info", UserInfo::class.java)
        if (token.isBlank() || info == null) {
            // The coroutine runs off the main thread, as payV2 below needs, so navigation is
            // switched to Main.
            withContext(Dispatchers.Main) {
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_global_loginFragment)
            }
            return@launch
        }
        // An account must have a bound phone before it can buy.
        if (info.phone.isBlank()) {
            activeLiveData.postValue(true)
            return@launch
        }
        // Any channel other than 1, not only 2, takes the Alipay branch.
        if (channel == 1) {
            val result = goodsApi.wxOrder(token, goodsId)
            if (result.code != SUCCESS_CODE) {
                messageLiveData.postValue(result.msg)
                return@launch
            }
            val order = result.data
            // The app id is saved so WXPayEntryActivity, through WXViewModel.appId, can build its
            // API with the same id when WeChat answers.
            quick.encode("wx_appid", order.appid)
            val api = WXAPIFactory.createWXAPI(activity, order.appid)
            api.registerApp(order.appid)
            val sent = api.sendReq(PayReq().apply {
                appId = order.appid
                partnerId = order.partnerid
                prepayId = order.prepayid
                nonceStr = order.noncestr
                // PayReq takes the timestamp as text.
                timeStamp = order.timestamp.toString()
                packageValue = order.`package`
                sign = order.sign
            })
            // true only means the request went out; the pay result arrives later in
            // WXPayEntryActivity.
            if (!sent) messageLiveData.postValue("请先安装微信")
        } else {
            val result = goodsApi.aliOrder(token, goodsId)
            if (result.code != SUCCESS_CODE) {
                messageLiveData.postValue(result.msg)
                return@launch
            }
            // payV2 blocks until Alipay answers, so it runs here off the main thread.
            val status = PayTask(activity).payV2(result.data, true)["resultStatus"]
            // Any other status, including 6001 or a missing key, counts as unpaid.
            val paid = status == "9000"
            // This starts its own coroutine and is not awaited, so the dialog and flag may be
            // posted before user_info is refreshed.
            if (paid) updateUserInfo(token)
            dialogLiveData.postValue(
                when (status) {
                    "9000" -> "支付成功"
                    "6001" -> "支付已取消"
                    else -> "支付失败"
                }
            )
            aliPayState.postValue(paid)
        }
    }

    fun updateUserInfo(token: String) = launch(handler) {
        val result = userApi.userInfo(token)
        // A failed refresh keeps the old stored info and shows no message.
        if (result.code == SUCCESS_CODE) quick.encode("user_info", result.data)
    }
}
