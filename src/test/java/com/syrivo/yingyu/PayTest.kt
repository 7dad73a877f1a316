/*
 * Exercises the pay screen reached from MainActivity. openPay sets up an account, opens main and
 * taps the image that leads to the pay fragment; the tests then pick goods and a channel and press
 * the pay button. Outcomes are read from toasts, from messages logged under the StatisticManager
 * tag, from the stored user_info and from broadcasts with the action weixin.pay. Alipay results
 * come from PayTask.setNextResult, and without it the payment ends as cancelled. WeChat results
 * arrive by sending the SDK's message to WXPayEntryActivity and launching the activity that
 * message starts.
 */
package com.syrivo.yingyu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.syrivo.yingyu.pay.eneity.AmountData
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class PayTest : AccountBase() {
    private fun openPay(bind: Boolean = true) {
        account(phone(), bind)
        openMain()
        // With bind false, the app is expected on activeFragment before the pay screen, so that
        // destination is checked and popped first.
        if (!bind) {
            at(R.id.activeFragment)
            nav.popBackStack()
        }
        find<View>(R.id.yufaImage).performClick()
        at(R.id.payFragment)
    }

    @Suppress("UNCHECKED_CAST")
    private fun goods() = (v<RecyclerView>(R.id.recyclerView).adapter as RecyclerAdapter<AmountData>).dataList

    /**
     * True if any message under that tag equals the event exactly; for example, paying for the
     * second goods item logs "payClick 季度会员 30.0".
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("StatisticManager").any { it.msg == event }

    /** The price in the pay button's bar (the goods items hold amountText views too). */
    private fun amount() = (v<View>(R.id.payButton).parent as View).findViewById<TextView>(R.id.amountText).text.toString()

    @Test
    fun payScreenSelectsGoodsAndChannelAndAliPayEndsUnpaid() {
        openPay()
        // The goods and the selected item's price load asynchronously: the first of the three
        // items is selected by default and shows ￥68.0.
        idle { goods().size == 3 }
        assertEquals(listOf(true, false, false), goods().map { it.selected })
        idle { amount() == "￥68.0" }
        v<RecyclerView>(R.id.recyclerView).row(1).performClick()
        assertEquals(listOf(false, true, false), goods().map { it.selected })
        assertEquals("￥30.0", amount())
        tap(R.id.aliWayImage)
        // createdFromResId tells which drawable resource each image now holds: the selected icon
        // on Alipay and the plain one on WeChat.
        assertEquals(R.drawable.ic_zhifusel_sel, shadowOf(v<ImageView>(R.id.aliWayImage).drawable).createdFromResId)
        assertEquals(R.drawable.ic_zhifusel_nor, shadowOf(v<ImageView>(R.id.weixinWayImage).drawable).createdFromResId)
        tap(R.id.payButton)
        toast("支付已取消")
        assertTrue(logged("payClick 季度会员 30.0") && logged("payCancel 季度会员 30.0"))
        // A cancelled payment leaves the stored user's vip days at 0.
        assertEquals(0, quick.decodeParcelable("user_info", UserInfo::class.java)!!.vip_info.days)
    }

    @Test
    fun weChatPayWithoutWeChatInstalled() {
        openPay()
        idle { goods().size == 3 }
        tap(R.id.aliWayImage)
        tap(R.id.weixinWayImage)
        tap(R.id.payButton)
        toast("请先安装微信")
    }

    @Test
    fun unboundAccountIsSentToBindBeforePaying() {
        openPay(bind = false)
        idle { goods().size == 3 }
        tap(R.id.aliWayImage)
        tap(R.id.payButton)
        at(R.id.activeFragment)
    }

    @Test
    fun weChatResultIsBroadcastToPayScreen() {
        openPay()
        tap(R.id.noticeText)
        at(R.id.noticeFragment)
        nav.popBackStack()
        at(R.id.payFragment)
        idle { goods().size == 3 }
        val app = RuntimeEnvironment.getApplication()
        // Cancel goes first and success second, so the broadcasts must carry pay=false and then
        // pay=true, in that order.
        for (code in listOf(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK)) {
            val bundle = Bundle()
            PayResp().apply { errCode = code }.toBundle(bundle)
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
            // The token key and command type are the extra keys the SDK reads when the entry
            // activity handles the message.
            bundle.putInt("_wxapi_command_type", 5)
            MMessageActV2.send(app, MMessageActV2.Args().apply {
                targetPkgName = app.packageName
                targetClassName = WXPayEntryActivity::class.java.name
                content = "weixin://sendresp"
                this.bundle = bundle
            })
            // MMessageActV2.send starts an activity, which Robolectric records instead of running,
            // so the recorded intent is launched by hand.
            launch(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity)
            idle()
        }
        // getBooleanExtra defaults to true here, so a broadcast without the extra would count as
        // paid.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == "weixin.pay" }.map { it.getBooleanExtra("pay", true) }
        assertEquals(listOf(false, true), sent)
        idle { logged("payCancel 年度会员 68.0") && logged("paySuccess 年度会员 68.0") }
        // once each, though the pay view was built twice; and nothing once the pay screen is left
        nav.popBackStack()
        idle()
        // Sent after the pay screen is left; the log must still hold only the two events, so no
        // receiver from the pay screen may still respond.
        app.sendBroadcast(Intent("weixin.pay").setPackage(app.packageName).putExtra("pay", false))
        idle()
        assertEquals(listOf("payCancel 年度会员 68.0", "paySuccess 年度会员 68.0"),
            ShadowLog.getLogsForTag("StatisticManager").map { it.msg }.filter { it.startsWith("pay") })
    }

    @Test
    fun noticeShowsConfiguredNumberOrTextAsIs() {
        openPay()
        tap(R.id.noticeText)
        at(R.id.noticeFragment)
        assertTrue(text(R.id.noticeText).contains("客服QQ：2000000002"))
        nav.popBackStack()
        // An empty spaerqq makes the notice show the plain string resource, which is compared
        // unchanged below.
        quick.encode("spaerqq", "")
        at(R.id.payFragment)
        tap(R.id.noticeText)
        at(R.id.noticeFragment)
        assertEquals(main.get().getString(R.string.notice), text(R.id.noticeText))
    }

    @Test
    fun aliPayPaidOnlyWhenTheTestSetsIt() {
        openPay()
        idle { goods().size == 3 }
        tap(R.id.aliWayImage)
        // Sets the result PayTask returns for the next payment; this test expects that code to
        // count as paid.
        PayTask.setNextResult("9000")
        tap(R.id.payButton)
        toast("支付成功")
        assertTrue(logged("paySuccess 年度会员 68.0"))
        assertFalse(logged("payCancel 年度会员 68.0"))
    }
}
