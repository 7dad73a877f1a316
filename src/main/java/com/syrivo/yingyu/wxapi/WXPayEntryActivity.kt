/*
 * Receives WeChat's callback through the SDK: onCreate and onNewIntent hand each incoming intent
 * to an IWXAPI built with the app id stored when the order was made. onResp then refreshes the
 * user info when paid, sends the result on, and closes.
 */
package com.syrivo.yingyu.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * WeChat opens this with the pay result; it is handed on to PayFragment as the in-app broadcast
 * "weixin.pay" with the boolean extra "pay".
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val model: WXViewModel by viewModel()
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, model.appId())
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced so later reads of it see the newest callback.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) = Unit

    override fun onResp(resp: BaseResp) {
        // Responses of other types send no broadcast but still close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val paid = resp.errCode == BaseResp.ErrCode.ERR_OK
            if (paid) model.updateUserInfo()
            // setPackage limits delivery to receivers in this app.
            sendBroadcast(Intent("weixin.pay").setPackage(packageName).putExtra("pay", paid))
        }
        // The activity shows nothing of its own, so it closes after any response.
        finish()
    }
}
