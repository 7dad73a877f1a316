/*
 * Tests the app's launch path and outer shell: StartActivity's next intent, the four-page guide in
 * SplashActivity, the bottom tabs, the policy dialog and its links, and the Explore list. start()
 * launches StartActivity and returns the intent it fired without following it, so a test can
 * either launch that intent itself or just read its target. The top-level text extension reads a
 * TextView's text by id and is also used by the other test files.
 */
package com.syrivo.yingyu

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syrivo.yingyu.pay.ui.login.LoginFragment
import com.syrivo.yingyu.ui.main.page.ExploreFragment
import com.syrivo.yingyu.ui.main.page.HomeFragment
import com.syrivo.yingyu.ui.mine.MineFragment
import com.syrivo.yingyu.ui.policy.PolicyFragment
import com.syrivo.yingyu.ui.video.VideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Throws if the view has no child with that id or if that child is not a TextView.
 */
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

class ShellTest : AppTestBase() {
    private fun start() = shadowOf(launch(StartActivity::class.java).get()).nextStartedActivity

    @Test
    fun firstStartShowsGuideThenStartsInMain() {
        val intent = start()
        val splash = launch(SplashActivity::class.java, intent).get()
        val pager = splash.findViewById<ViewPager2>(R.id.viewPager)
        // Each of the four rounds reads the current page, records its title and button text, and
        // taps the button; the last button leaves the guide for MainActivity.
        val titles = (0..3).map {
            // ViewPager2 keeps its pages in a RecyclerView at child 0, so the current page is
            // reached through that list's row helper.
            val page = (pager.getChildAt(0) as RecyclerView).row(pager.currentItem)
            assertNotNull(page.findViewById<ImageView>(R.id.imageView).drawable)
            val seen = page.text(R.id.titleText) + "/" + page.text(R.id.button)
            page.findViewById<Button>(R.id.button).performClick()
            idle()
            seen
        }
        assertEquals(listOf("零基础学英语/下一页", "地道学习素材/下一页", "最全单词词库/下一页", "英语每日文章/立即体验"), titles)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // Once the guide is done, the next start goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, start().component!!.className)
    }

    @Test
    fun bottomTabsSwitchPages() {
        openMain()
        assertTrue(tab(R.id.courseFragment) is ExploreFragment)
        assertTrue(tab(R.id.mineFragment) is MineFragment)
        assertTrue(tab(R.id.homeFragment) is HomeFragment)
    }

    @Test
    fun policyDialogShowsUntilAgreed() {
        openMain(policyShown = true)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Cancelling closes the dialog without storing consent, so recreating the activity shows a
        // new dialog.
        dialog.findViewById<Button>(R.id.cancelButton).performClick()
        idle()
        assertFalse(dialog.isShowing)
        main.recreate()
        idle()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again !== dialog && again.isShowing)
        again.findViewById<Button>(R.id.confirmButton).performClick()
        idle()
        // decodeBoolean defaults to true, so this passes only when confirming has written
        // policy_flag as false and closed the dialog.
        assertFalse(again.isShowing || quick.decodeBoolean("policy_flag", true))
        main.recreate()
        idle()
        // No new dialog appears after this recreate, so the latest dialog is still the confirmed
        // one.
        assertTrue(ShadowDialog.getLatestDialog() === again)
    }

    @Test
    fun policyLinksOpenTheirText() {
        openMain(policyShown = true)
        for ((i, title) in listOf("用户协议", "隐私政策").withIndex()) {
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageText)
            // The message holds clickable spans in the same order as the titles, so span 0 opens
            // the first title and span 1 the second.
            val spans = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
            spans[i].onClick(message)
            idle()
            val policy = screen as PolicyFragment
            assertEquals(title, policy.requireView().findViewById<Toolbar>(R.id.mineToolbar).title)
            val text = policy.requireView().text(R.id.policyText)
            // The policy text must contain the app's name and neither *** nor ###.
            assertTrue(text.contains("英语学习") && !text.contains("***") && !text.contains("###"))
            nav.navigateUp()
            idle()
        }
    }

    // The Explore tab holds its own child fragments, and the list of the first one is the course
    // list.
    private fun exploreList() = tab(R.id.courseFragment).childFragmentManager.fragments[0].requireView()
        .findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun guideLeftEarlyIsSkippedNextTime() {
        // Launching the guide once, without finishing it, is enough to make the next start go to
        // MainActivity.
        launch(SplashActivity::class.java, start())
        assertEquals(MainActivity::class.java.name, start().component!!.className)
    }

    @Test
    fun exploreListShowsRowsAndOpensCourse() {
        openMain()
        val list = exploreList()
        val row = list.row(1)
        assertEquals("英语口语美文朗诵/口语美文朗诵", row.text(R.id.titleText) + "/" + row.text(R.id.subTitleText))
        assertNotNull(row.findViewById<ImageView>(R.id.imageView).drawable)
        list.row(0).performClick()
        idle()
        assertEquals("iqy_a_19rri0zlrl", (screen as VideoFragment).requireArguments().getString("pid"))
    }

    @Test
    fun exploreRowsPastTheFirstAskForLoginWhilePayIsOn() {
        openMain()
        // The start config stores pay_switch as true; the row click is made only after that has
        // been stored.
        idle { quick.decodeBoolean("pay_switch", false) }
        exploreList().row(1).performClick()
        idle()
        assertTrue(screen is LoginFragment)
    }
}
