/*
 * Robolectric tests that drive the account screens end to end. AccountBase sets up accounts on
 * StandInServer through UserApi and stores them in quick as the app does, then finds, fills and
 * taps views, waiting with idle for destinations, toasts and dialogs. Each AccountTest test opens
 * main, moves through the nav graph, and checks both what the screens show and what quick holds.
 */
package com.syrivo.yingyu

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.eneity.CommentMsg
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.pay.ui.info.UserInfoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Helpers of the account and pay tests: accounts made on the stand-in, views of the top screen. */
abstract class AccountBase : AppTestBase() {
    /**
     * The API is read from Koin on each access, not kept.
     */
    val api: UserApi get() = KoinJavaComponent.get(UserApi::class.java)

    /**
     * Builds eleven digits starting with 13: a remainder of 4521 gives "13000004521", and calls at
     * different times usually give new numbers.
     */
    fun phone() = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** Signs up [phone] (password "secret1"), binds it if [bind], and stores the login as the app does. */
    fun account(phone: String, bind: Boolean = true) = runBlocking {
        val data = api.signUp(phone, phone, phone, "secret1", "secret1").data
        var info = data.userInfo
        if (bind) {
            api.sendCode(phone)
            // Binding needs the code StandInServer recorded for the phone, and the returned info,
            // now with the phone, replaces the unbound one.
            info = api.activePhone(data.token, phone, StandInServer.lastCode(phone)).data
        }
        // These are the same keys LoginViewModel writes, so the app starts already logged in.
        quick.encode("token", data.token)
        quick.encode("user_info", info)
    }

    /**
     * Searches only the current screen's view, unlike find below.
     */
    fun <T : View> v(id: Int): T = screen.requireView().findViewById(id)
    fun text(id: Int) = v<TextView>(id).text.toString()
    fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    fun tap(id: Int) = v<View>(id).performClick()
    /**
     * Holds only when the destination matches and its fragment has a view, so lookups right after
     * find the fields.
     */
    fun at(dest: Int) = idle { nav.currentDestination?.id == dest && screen.view != null }
    /**
     * Compares with the latest toast only; an earlier match followed by another toast does not
     * count.
     */
    fun toast(s: String) = idle { ShadowToast.getTextOfLatestToast() == s }
    fun dialogButton(which: Int) {
        idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Lets the click's work run before the test goes on.
        idle()
    }

    /** A view of the activity, once the screen holding it is shown again. */
    fun <T : View> find(id: Int): T {
        // Searches the whole activity, so views inside nested screens such as tabs are found; the
        // first match is returned.
        idle { main.get().findViewById<View>(id)?.isAttachedToWindow == true }
        return main.get().findViewById(id)
    }
}

class AccountTest : AccountBase() {
    @Test
    fun startStoresConfigAndSendsUnboundAccountToBind() {
        // An unbound login at start lands on the bind screen.
        account(phone(), bind = false)
        openMain()
        at(R.id.activeFragment)
        // The start-up config is stored in quick under these keys.
        assertTrue(quick.decodeBoolean("pay_switch", false))
        assertTrue(quick.decodeBoolean("comment_switch", false))
        assertEquals("2000000002", quick.decodeString("spaerqq"))
        assertEquals("任性购买", quick.decodeParcelable("comment_hw_msg", CommentMsg::class.java)!!.msg3)
    }

    @Test
    fun vipCheckSendsToLoginThenPayAndLetsVipPass() {
        openMain()
        find<View>(R.id.yufaImage).performClick()
        // Logged out, the VIP check sends to login.
        at(R.id.loginFragment)
        nav.popBackStack()
        val p = phone()
        account(p)
        find<View>(R.id.yufaImage).performClick()
        // Logged in without VIP, it sends to pay.
        at(R.id.payFragment)
        StandInServer.makeVip(p, 30)
        openMain()
        // Reopening main refreshes user_info; this waits until the 30 days are stored.
        idle { quick.decodeParcelable("user_info", UserInfo::class.java)!!.vip_info.days == 30 }
        find<View>(R.id.yufaImage).performClick()
        at(R.id.videoFragment)
    }

    @Test
    fun commentCheckPassesOnceThenItsDialogButtonsDoWhatTheySay() {
        openMain()
        // The first tap passes the comment check straight to the web page.
        find<RecyclerView>(R.id.oralRecyclerView).row(1).performClick()
        at(R.id.webFragment)
        nav.popBackStack()
        find<RecyclerView>(R.id.oralRecyclerView).row(1).performClick()
        // The next tap brings up a dialog, whose negative button leads to login.
        dialogButton(BUTTON_NEGATIVE)
        at(R.id.loginFragment)
        nav.popBackStack()
        find<RecyclerView>(R.id.oralRecyclerView).row(1).performClick()
        // The positive button sets comment_flag, after which taps go straight through.
        dialogButton(BUTTON_POSITIVE)
        assertTrue(quick.decodeBoolean("comment_flag", false))
        find<RecyclerView>(R.id.oralRecyclerView).row(1).performClick()
        at(R.id.webFragment)
    }

    @Test
    fun registerShowsMismatchesThenSignsUpIntoUserInfoThatGoesBackToMain() {
        openMain()
        tab(R.id.mineFragment)
        find<View>(R.id.headHitText).performClick()
        at(R.id.loginFragment)
        tap(R.id.registerText)
        at(R.id.registerFragment)
        val p = phone()
        type(R.id.phoneEditText, p)
        // Appending 0 makes the confirm phone differ, and secret2 does the same for the confirm
        // password.
        type(R.id.phoneCheckEditText, p + "0")
        type(R.id.pwdEditText, "secret1")
        type(R.id.pwdCheckEditText, "secret2")
        assertEquals("手机号不一致", v<EditText>(R.id.phoneCheckEditText).error)
        assertEquals("密码不一致", v<EditText>(R.id.pwdCheckEditText).error)
        tap(R.id.registerButton)
        idle()
        // The mismatched form must create no account, so logging in gets 400.
        assertEquals(400, runBlocking { api.login(p, "secret1") }.code)
        type(R.id.phoneCheckEditText, p)
        type(R.id.pwdCheckEditText, "secret1")
        // The errors clear once the confirm fields match.
        assertNull(v<EditText>(R.id.pwdCheckEditText).error)
        tap(R.id.registerButton)
        at(R.id.userInfoFragment)
        assertTrue(quick.isLogin())
        // A new sign-up has no bound phone.
        idle { text(R.id.phoneText) == "未绑定手机号" }
        (screen as BaseFragment).toolbar!!.children.first { it is ImageButton }.performClick()
        // Tapping the toolbar's ImageButton child, its navigation button, leads back to main
        // rather than login, still logged in.
        at(R.id.mainFragment)
        assertTrue(quick.isLogin())
    }

    @Test
    fun loginShowsServerMessageThenStoresLogin() {
        val p = phone()
        account(p)
        // The account stays on the server, but the app forgets the login.
        quick.remove("token", "user_info")
        openMain()
        tab(R.id.mineFragment)
        find<View>(R.id.headHitText).performClick()
        at(R.id.loginFragment)
        type(R.id.phoneEditText, p)
        type(R.id.pwdEditText, "wrong1")
        tap(R.id.loginButton)
        // The server's message is toasted unchanged.
        toast("账号或密码错误")
        assertFalse(quick.isLogin())
        type(R.id.pwdEditText, "secret1")
        tap(R.id.loginButton)
        at(R.id.mainFragment)
        assertTrue(quick.isLogin())
        assertEquals(p, quick.decodeParcelable("user_info", UserInfo::class.java)!!.phone)
    }

    @Test
    fun forgetSendsCodeWithCountdownAndResetsPassword() {
        val p = phone()
        account(p)
        quick.remove("token", "user_info")
        openMain()
        nav.navigate(R.id.action_global_loginFragment)
        at(R.id.loginFragment)
        tap(R.id.forgetText)
        at(R.id.forgetFragment)
        type(R.id.phoneEditText, p)
        tap(R.id.sendCodeText)
        toast("验证码发送成功")
        // The label becomes a seconds countdown such as "59s".
        idle { text(R.id.sendCodeText).matches(Regex("\\d+s")) }
        assertFalse(v<View>(R.id.sendCodeText).isEnabled)
        type(R.id.codeEditText, StandInServer.lastCode(p))
        type(R.id.pwdEditText, "newpass")
        tap(R.id.resetButton)
        toast("密码已重置")
        // A successful reset goes back to login.
        at(R.id.loginFragment)
        assertEquals(200, runBlocking { api.login(p, "newpass") }.code)
    }

    @Test
    fun userInfoShowsAccountAndLogsOut() {
        val p = phone()
        account(p)
        openMain()
        tab(R.id.mineFragment)
        find<RecyclerView>(R.id.recyclerView).row(0).performClick()
        at(R.id.userInfoFragment)
        // The 11-digit phone is masked, so "13000004521" shows "130****4521".
        idle { text(R.id.phoneText) == p.take(3) + "****" + p.takeLast(4) }
        assertEquals("普通用户", text(R.id.vipText))
        // Taken before logout, while the screen still exists, so its job can be checked
        // afterwards.
        val model = ViewModelProvider(screen)[UserInfoViewModel::class.java]
        tap(R.id.logoutButton)
        at(R.id.mainFragment)
        assertFalse(quick.isLogin())
        // the closed screen's view model runs nothing more
        assertTrue(model.coroutineContext[Job]!!.isCancelled)
    }

    @Test
    fun bindPhoneCountsDownRejectsWrongCodeAndBinds() {
        account(phone(), bind = false)
        openMain()
        at(R.id.activeFragment)
        val p = phone()
        type(R.id.phoneInputEdit, p)
        tap(R.id.sendCode)
        idle { text(R.id.sendCode).matches(Regex("\\d+s")) }
        // Chooses a code that cannot equal the real one: 000000, or 111111 if 000000 was the code
        // sent.
        type(R.id.codeInputEdit, "000000".takeIf { it != StandInServer.lastCode(p) } ?: "111111")
        tap(R.id.activeButton)
        toast("验证码错误")
        // A wrong code keeps the bind screen open.
        assertEquals(R.id.activeFragment, nav.currentDestination?.id)
        type(R.id.codeInputEdit, StandInServer.lastCode(p))
        tap(R.id.activeButton)
        toast("绑定成功")
        at(R.id.mainFragment)
        assertEquals(p, quick.decodeParcelable("user_info", UserInfo::class.java)!!.phone)
    }

    @Test
    fun removeShowsServerMessageAndClearsLoginOnSuccess() {
        val p = phone()
        account(p)
        openMain()
        nav.navigate(R.id.userInfoFragment)
        at(R.id.userInfoFragment)
        tap(R.id.removeButton)
        at(R.id.removeFragment)
        type(R.id.phoneEditText, p)
        tap(R.id.senCodeText)
        // Waits until StandInServer has recorded a code for the phone.
        idle { StandInServer.lastCode(p) != null }
        type(R.id.codeEditText, StandInServer.lastCode(p))
        type(R.id.pswEditText, "wrong1")
        tap(R.id.removeButton)
        toast("密码错误")
        // A wrong password keeps the login.
        assertTrue(quick.isLogin())
        type(R.id.pswEditText, "secret1")
        tap(R.id.removeButton)
        toast("账号已注销")
        at(R.id.mainFragment)
        assertFalse(quick.isLogin())
    }

    @Test
    fun protocolFillsAppAndStudioNames() {
        openMain()
        nav.navigate(R.id.registerFragment)
        at(R.id.registerFragment)
        tap(R.id.protocolText)
        at(R.id.protocolFragment)
        val t = text(R.id.priText)
        // The protocol text carries the app name and the studio name, and neither "***" nor "###"
        // is left in it.
        assertTrue(t.contains(main.get().getString(R.string.app_name)) && t.contains("示例软件工作室"))
        assertFalse(t.contains("***") || t.contains("###"))
    }
}
