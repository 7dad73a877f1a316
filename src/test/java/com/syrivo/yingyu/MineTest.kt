/*
 * Drives the Mine tab of MainActivity through AppTestBase. Each test opens the app and picks the
 * tab with tab(), then clicks its header or the rows of its menu list. It checks which fragment
 * ends on top of the navigation graph or what text a dialog shows. The helpers menu, back and
 * dialogText each run the main looper before returning, so a check after them sees the navigation
 * or dialog already settled. The Quick values token, user_info and study_days are written before
 * openMain, so the header is built from them.
 */
package com.syrivo.yingyu

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.pay.eneity.VipInfo
import com.syrivo.yingyu.pay.ui.info.UserInfoFragment
import com.syrivo.yingyu.pay.ui.login.LoginFragment
import com.syrivo.yingyu.ui.collect.CollectFragment
import com.syrivo.yingyu.ui.main.MainFragment
import com.syrivo.yingyu.ui.mine.page.AboutFragment
import com.syrivo.yingyu.ui.mine.page.OpinionFragment
import com.syrivo.yingyu.ui.mine.page.PrivacyFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class MineTest : AppTestBase() {
    /**
     * Reselects the tab on every call, so each use gets the page MainFragment shows at that moment
     * rather than a view kept from before a navigation.
     */
    private fun mine(): View = tab(R.id.mineFragment).requireView()

    private fun menu(i: Int) {
        // Which screen row i opens depends on the stored pay_switch; with it off, row 0 becomes
        // the collection entry, as the last test shows.
        mine().findViewById<RecyclerView>(R.id.recyclerView).row(i).performClick()
        idle()
    }

    private fun back() {
        nav.navigateUp()
        idle()
    }

    /**
     * Advances the main looper's clock by ms before reading, so a dialog whose text changes after
     * a delay can be checked. Calling toString on a null text gives the string "null" when there
     * is no dialog or message view.
     */
    private fun dialogText(ms: Long = 0): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()
    }

    @Test
    fun headerLoggedOutLeadsToLoginAndUpdatesAfter() {
        openMain()
        assertEquals("未登录", mine().text(R.id.stateHitText))
        menu(0)
        assertTrue(screen is LoginFragment)
        back()
        mine().findViewById<View>(R.id.headHitText).performClick()
        idle()
        // Registers the account through the app's own UserApi first, so the login below can
        // succeed against the servers AppTestBase starts.
        runBlocking { KoinJavaComponent.get(UserApi::class.java).signUp("13900000001", "13900000001", "13900000001", "secret1", "secret1") }
        screen.requireView().findViewById<TextInputEditText>(R.id.phoneEditText).setText("13900000001")
        screen.requireView().findViewById<TextInputEditText>(R.id.pwdEditText).setText("secret1")
        screen.requireView().findViewById<Button>(R.id.loginButton).performClick()
        // Login returns to MainFragment asynchronously, so the looper runs until MainFragment is
        // on top again.
        idle { screen is MainFragment }
        assertEquals("您已坚持学习0天", mine().text(R.id.headHitText))
    }

    @Test
    fun headerLoggedInShowsMaskedPhoneAndDays() {
        quick.encode("token", "t")
        quick.encode("user_info", UserInfo(1, "12345678901", VipInfo(0, 0, 0)))
        quick.encode("study_days", 7)
        openMain()
        assertEquals("123****8901/您已坚持学习7天", mine().text(R.id.stateHitText) + "/" + mine().text(R.id.headHitText))
        mine().findViewById<View>(R.id.headHitText).performClick()
        idle()
        assertTrue(screen is MainFragment)
        menu(0)
        assertTrue(screen is UserInfoFragment)
    }

    @Test
    fun menuOpensItsScreens() {
        openMain()
        menu(1)
        assertTrue(screen is CollectFragment)
        back()
        menu(2)
        assertTrue(screen is OpinionFragment)
        screen.requireView().findViewById<Button>(R.id.commitBtn).performClick()
        // The progress text is read at once, before any time passes; dialogText(2000) then moves
        // the clock two seconds to reach the result.
        assertEquals("提交中...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals("提交成功", dialogText(2000))
        back()
        menu(3)
        val privacy = (screen as PrivacyFragment).requireView().text(R.id.priText)
        assertTrue(privacy.startsWith("英语学习隐私政策") && privacy.contains("示例科技工作室") && !privacy.contains("*"))
        back()
        menu(4)
        // With no time passed, the cleanup message is not yet shown; one second later it is.
        assertTrue(dialogText() != "清理缓存完成")
        assertEquals("清理缓存完成", dialogText(1000))
        menu(5)
        assertEquals("英语学习 V1.0.0", (screen as AboutFragment).requireView().text(R.id.nameTv))
        back()
        // the app closed within the second: the dialog is dropped, no crash
        menu(4)
        main.close()
        // Moving the clock past the delay after the activity closed is the step that must not
        // crash; stopApp in AppTestBase throws if any uncaught exception was recorded.
        dialogText(1000)
    }

    @Test
    fun vipEntryHiddenWhenPaySwitchStoredOff() {
        openMain()
        // Waits until the start config has stored pay_switch as true, then overwrites it with
        // false; the list read through mine() afterwards is expected to hold 5 rows with the
        // collection first.
        idle { quick.decodeBoolean("pay_switch", false) }
        quick.encode("pay_switch", false)
        val list = mine().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("我的收藏", list.row(0).text(R.id.hitTextView))
        menu(0)
        assertTrue(screen is CollectFragment)
    }
}
