/*
 * Drives the app's main screen end to end and checks which screen navigation lands on, which
 * course pid it was given, what the video player plays and what the key-value store holds. The
 * helpers share the base class's current screen, navigation controller and store: click, tap and
 * back each wait for the app to settle, so the next lookup sees the new screen. Each test taps
 * once without VIP, expecting LoginFragment for paid content, then calls vip() and repeats,
 * expecting the content itself. The last test drives VideoViewModel directly, with a service that
 * fails.
 */
package com.syrivo.yingyu.ui.video

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.google.android.material.tabs.TabLayout
import com.syrivo.yingyu.AppTestBase
import com.syrivo.yingyu.R
import com.syrivo.yingyu.api.VideoService
import com.syrivo.yingyu.constants.allArticle
import com.syrivo.yingyu.constants.allResItems
import com.syrivo.yingyu.entities.VideoData
import com.syrivo.yingyu.entities.VideoListData
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.pay.eneity.VipInfo
import com.syrivo.yingyu.pay.ui.login.LoginFragment
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.tab
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home's courses and articles, Explore, the video screen, favourites and the article screen. */
class CoursesTest : AppTestBase() {
    /**
     * Pid of the course that opens without login from the zhichang tile; media URLs and history
     * checks reuse it.
     */
    private val free = "iqy_a_19rrgjdpr9"

    private fun start() {
        openMain()
        // Waits until the stored pay_switch flag reads true before any tap, since every test
        // asserts the VIP gate right after start().
        idle { quick.decodeBoolean("pay_switch", false) }
    }

    /**
     * After this, the same taps that led to LoginFragment open the content; each test checks both
     * sides.
     */
    private fun vip() {
        quick.encode("token", "t")
        quick.encode("user_info", UserInfo(1, "13800000000", VipInfo(1, 1, 30)))
    }

    /**
     * Child fragment tagged "f" plus the index, e.g. "f0" for i = 0; the !! fails the test at once
     * if that page is not created yet.
     */
    private fun page(f: Fragment, i: Int) = f.childFragmentManager.findFragmentByTag("f$i")!!
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
    private fun <T : View> find(id: Int): T = screen.find(id)
    private fun home(id: Int): View = page(screen, 0).find(id)
    /**
     * Null when the current screen has no arguments.
     */
    private fun pid() = screen.arguments?.getString("pid")
    private fun back() = nav.navigateUp().also { idle() }
    private fun click(view: View) = view.performClick().also { idle() }

    private fun RecyclerView.tap(i: Int) = click(row(i))

    private val jz get() = find<JzvdStd>(R.id.jzvdStd)
    private fun playing() = jz.jzDataSource?.currentUrl
    private fun media(n: Int) = "http://api-host.example/media/$free-$n.mp4"

    @Test
    fun homeCoursesOpenVideoThroughVipCheck() {
        start()
        click(home(R.id.zhichangImage))
        assertEquals(free, pid())
        back()
        click(home(R.id.yufaImage))
        assertTrue(screen is LoginFragment)
        back()
        (home(R.id.hotRecyclerView) as RecyclerView).tap(3)
        assertTrue(screen is LoginFragment)
        back()
        vip()
        click(home(R.id.duihuaImage))
        assertEquals("iqy_a_19rrh5as6p", pid())
        back()
        val hot = home(R.id.hotRecyclerView) as RecyclerView
        // Four rows, so row 3 is the last one.
        assertEquals(4, hot.adapter!!.itemCount)
        hot.tap(3)
        assertEquals(allResItems[3].pid, pid())
    }

    @Test
    fun articlesOpenWebThroughCommentCheck() {
        start()
        val articles = { home(R.id.oralRecyclerView) as RecyclerView }
        assertEquals(10, articles().adapter!!.itemCount)
        articles().tap(0)
        assertEquals(allArticle[0].url, shadowOf(find<WebView>(R.id.webView)).lastLoadedUrl)
        back()
        articles().tap(9)
        assertEquals(allArticle[9].url, shadowOf(find<WebView>(R.id.webView)).lastLoadedUrl)
        back()
        // Unlike articles 0 and 9, article 1 shows a dialog; the destination staying mainFragment
        // shows that nothing was pushed.
        articles().tap(1)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(nav.currentDestination!!.id == R.id.mainFragment)
    }

    @Test
    fun exploreCoursesOpenVideo() {
        start()
        // Lambdas look the fragment up again on each call, so no view from before main.recreate()
        // is used after it.
        val explore = { tab(R.id.courseFragment) }
        val tabs = explore().find<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("热门", "新概念", "四六级", "职场", "外教", "语法"), (0..5).map { tabs.getTabAt(it)!!.text })
        // as on rotation: the fragment manager re-creates the pages with their courses
        main.recreate()
        val courses = { t: Int -> page(explore(), t).find<RecyclerView>(R.id.recyclerView) }
        courses(0).tap(0)
        assertEquals(allResItems[4].pid, pid())
        back()
        courses(0).tap(1)
        assertTrue(screen is LoginFragment)
        back()
        vip()
        // Idle after selecting, so page f5 exists before courses(5) looks it up.
        explore().find<TabLayout>(R.id.tabLayout).getTabAt(5)!!.select()
        idle()
        courses(5).tap(5)
        assertEquals(allResItems[32].pid, pid())
    }

    @Test
    fun videoPlaysEpisodesThroughVipCheck() {
        start()
        click(home(R.id.zhichangImage))
        idle { media(1) == playing() }
        val videos = find<RecyclerView>(R.id.videoRecyclerView)
        @Suppress("UNCHECKED_CAST") val items = (videos.adapter as RecyclerAdapter<VideoItem>).dataList
        assertEquals(listOf("1", "2", "3"), items.map { it.number })
        assertEquals("入门导学", find<TextView>(R.id.titleTextView).text)
        videos.tap(1)
        idle { media(2) == playing() }
        // Only the selected episode's number turns blue.
        assertEquals(listOf("#CCCCCC", "#0490ED", "#CCCCCC"), items.map { it.textColor })
        assertEquals("重点讲练", find<TextView>(R.id.titleTextView).text)
        videos.tap(2)
        assertTrue(screen is LoginFragment)
        back()
        find<RecyclerView>(R.id.recommendRecyclerView).tap(0)
        assertTrue(screen is LoginFragment)
        // Pops the login and video screens in one step and keeps mainFragment (inclusive false).
        nav.popBackStack(R.id.mainFragment, false).also { idle() }
        vip()
        click(home(R.id.zhichangImage))
        idle { media(1) == playing() }
        find<RecyclerView>(R.id.videoRecyclerView).tap(2)
        idle { media(3) == playing() }
        val recommend = find<RecyclerView>(R.id.recommendRecyclerView)
        // Read before the tap, because the tap replaces the screen.
        @Suppress("UNCHECKED_CAST") val next = (recommend.adapter as RecyclerAdapter<ItemData>).dataList[3].pid
        assertEquals(4, recommend.adapter!!.itemCount)
        recommend.tap(3)
        assertEquals(next, pid())
        // A recommendation pushes a new video screen above the old one rather than replacing it.
        assertEquals(R.id.videoFragment, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun favouritesAndHistoryFollowTheVideoScreen() {
        start()
        click(home(R.id.zhichangImage))
        click(find(R.id.collectTextView))
        back()
        click(home(R.id.zhichangImage))
        // Index 1 is the top drawable; the selected icon after reopening shows the favourite was
        // stored.
        val icon = find<TextView>(R.id.collectTextView).compoundDrawablesRelative[1]
        assertEquals(R.drawable.icon_sel_shoucang, shadowOf(icon).createdFromResId)
        // One entry although the course was opened twice.
        assertEquals(listOf(free), quick.decodeList<ItemData>("history").map { it.pid })
        back()
        tab(R.id.mineFragment).find<RecyclerView>(R.id.recyclerView).tap(1)
        assertEquals(View.GONE, find<View>(R.id.hitTextView).visibility)
        find<RecyclerView>(R.id.recyclerView).tap(0)
        assertEquals(free, pid())
        // A second tap removes the favourite; the next tap adds it back, so the list shows one row
        // after back().
        click(find(R.id.collectTextView))
        assertEquals(0, quick.decodeList<ItemData>("collection").size)
        click(find(R.id.collectTextView))
        back()
        assertEquals(1, find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Clearing empties the list, the store and the screen, and shows the hint text.
        click(find(R.id.clearFlaButton))
        assertEquals(0, find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, find<View>(R.id.hitTextView).visibility)
        assertEquals(0, quick.decodeList<ItemData>("collection").size)
    }

    @Test
    fun unknownCourseChangesNothing() {
        val model = VideoViewModel(quick, KoinJavaComponent.get(VideoService::class.java))
        // "x" and episode 9 are ids the video API answers with code 404; each call returns a job,
        // awaited below.
        val jobs = listOf(model.obtainVideoList("x"), model.obtainVideoDetail("$free-9"),
            model.collection(true, "x"), model.history("x"))
        idle { jobs.all { it.isCompleted } }
        assertNull(model.videosList.value)
        assertNull(model.video.value)
        // A sum of 0 means neither collection nor history was written.
        assertEquals(0, quick.decodeList<ItemData>("collection").size + quick.decodeList<ItemData>("history").size)
        // a request that times out leaves the data as it was, no crash
        val down = VideoViewModel(quick, object : VideoService {
            override suspend fun getVideoList(pid: String): VideoListData = throw SocketTimeoutException()
            override suspend fun getVideoUrl(vid: String): VideoData = throw SocketTimeoutException()
        })
        val failed = listOf(down.obtainVideoList(free), down.obtainVideoDetail("$free-1"))
        idle { failed.all { it.isCompleted } }
        // Null only when both values are null.
        assertNull(down.videosList.value ?: down.video.value)
    }
}
