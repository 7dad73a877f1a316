/*
 * Tests the word-book flow that starts from Home's card: the book shelf with its all and mine
 * tabs, the word lists, and the study cards. A book and its progress are stored in Quick under the
 * book's name, so tests write a Book there and read it back through book() to check the learned
 * count and the mine flag. home() opens MainActivity once per test and waits for pay_switch, which
 * turns on the checks that send non-free books, and cards past the twentieth, to login. Navigation
 * is checked through the current destination id and the book argument the screen received.
 */
package com.syrivo.yingyu.ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.SimpleExoPlayer
import com.syrivo.yingyu.AppTestBase
import com.syrivo.yingyu.R
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.pay.eneity.VipInfo
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.ui.books.complete.Book
import com.syrivo.yingyu.ui.main.page.HomeFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Home's word-book card, the book shelf, the word lists and the study screen. */
class WordsTest : AppTestBase() {
    /**
     * The one book that opens while logged out; its progress is stored under this same key.
     */
    private val free = "新概念英语"
    /**
     * Read again on each use, so it reflects the navigation that has just settled.
     */
    private val dest get() = nav.currentDestination!!.id

    /**
     * Limits openMain to the first home() call of each test; later calls only look up the fragment
     * again.
     */
    private var opened = false

    /** Home, once MainActivity is open and the start config (pay_switch on) is stored. */
    private fun home(): Fragment {
        if (!opened) {
            opened = true
            openMain()
            idle { quick.decodeBoolean("pay_switch", false) }
        }
        return screen.childFragmentManager.fragments.first { it is HomeFragment }
    }

    private fun Fragment.v(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = (v(id) as TextView).text.toString()
    private fun View.tap() = performClick().also { idle() }
    private fun back() = nav.popBackStack().also { idle() }

    /** Tab [i] of the screen's pager. */
    private fun tab(i: Int): Fragment {
        val s = screen
        (s.v(R.id.viewPager) as ViewPager2).currentItem = i
        idle()
        // Pages get the tag "f" plus their item id from ViewPager2's FragmentStateAdapter, and
        // here the id matches the position; idling after setting currentItem lets the page be
        // created.
        return s.childFragmentManager.findFragmentByTag("f$i")!!
    }

    /** The list of [f] once it holds [n] rows. */
    private fun rows(f: Fragment, n: Int): RecyclerView = (f.v(R.id.recyclerView) as RecyclerView).apply {
        // Waits on the item count, so a list that never reaches n rows fails when idle times out
        // after ten seconds.
        idle { adapter!!.itemCount == n }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.data() = (adapter as RecyclerAdapter<T>).dataList
    /**
     * Throws if nothing is stored yet under the free book's name.
     */
    private fun book() = quick.decodeParcelable(free, Book::class.java)!!

    /** Pulls 我的书库 [mine] down, as SwipeRefreshLayout hands that to its listener. */
    private fun pull(mine: Fragment) {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called the way a pull would call it.
        val swipe = mine.v(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    /** The study screen's pager once its cards are loaded. */
    private fun cards(): ViewPager2 = (screen.v(R.id.viewPager) as ViewPager2).apply { idle { adapter?.itemCount == 28 } }

    @Test
    fun homeCardShowsProgressAndOpensItsScreens() {
        // A book of 28 words with 7 learned: 7/28 is 25%, and 28 − 7 leaves 21, the three values
        // checked below.
        quick.encode(free, Book(free, R.drawable.aa_ciku_shu1, 28, 7, false, 12345))
        val h = home()
        assertEquals(
            listOf("已完成25%", "7/28", "21"),
            listOf(R.id.progressText, R.id.countText, R.id.norWordsText).map { h.text(it) })
        // logged out: the free book still opens
        for ((button, to) in listOf(
            R.id.studyButton to R.id.vocabularyFragment,
            R.id.termButton to R.id.subjectFragment,
            R.id.englishTitle to R.id.booksFragment
        )) {
            home().v(button).tap()
            assertEquals(to, dest)
            // The shelf takes no book argument, so only the other two screens are checked for one.
            if (to != R.id.booksFragment) assertEquals(free, screen.requireArguments().getString("book"))
            back()
        }
    }

    @Test
    fun otherBooksPassTheVipCheckFromShelfAndHome() {
        home().v(R.id.englishTitle).tap()
        // Row 1 is 小学英语, which is not free, so while logged out it leads to login.
        rows(tab(0), 4).row(1).tap()
        assertEquals(R.id.loginFragment, dest)
        back()
        // A token and a user with VIP data let the same row through to the subject screen.
        quick.encode("token", "t")
        quick.encode("user_info", UserInfo(1, "13800000000", VipInfo(1, 1, 30)))
        rows(tab(0), 4).row(1).tap()
        assertEquals(R.id.subjectFragment, dest)
        assertEquals("小学英语", screen.requireArguments().getString("book"))
        back()
        back()
        assertEquals("8", home().text(R.id.norWordsText))
        // Home's card now follows 小学英语, the book opened from the shelf, so study opens that book.
        home().v(R.id.studyButton).tap()
        assertEquals(R.id.vocabularyFragment, dest)
        assertEquals("小学英语", screen.requireArguments().getString("book"))
        back()
        quick.remove("token")
        // With the token removed, the same book is refused again.
        home().v(R.id.studyButton).tap()
        assertEquals(R.id.loginFragment, dest)
    }

    @Test
    fun shelfListsCollectsAndOpensBooks() {
        home().v(R.id.englishTitle).tap()
        val all = rows(tab(0), 4)
        assertEquals(listOf(free, "小学英语", "大学英语四级", "考研英语"), all.data<Book>().map { it.name })
        val first = all.row(0)
        assertEquals(R.drawable.aa_ciku_shu1, shadowOf(first.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        // Nothing is written under the free book here, so its row shows 0 of 28 learned.
        assertEquals("0/28词", first.findViewById<TextView>(R.id.countText).text.toString())
        assertEquals(0, first.findViewById<ProgressBar>(R.id.countProgress).progress)
        assertEquals("12345人在学", first.findViewById<TextView>(R.id.numberText).text.toString())

        val mine = tab(1)
        idle { mine.v(R.id.emptyHit).visibility == View.VISIBLE }
        tab(0)
        first.findViewById<CheckBox>(R.id.isMyCheckbox).tap()
        idle { book().isMy }
        tab(1)
        // A tick made on the all tab appears on the mine tab only after a pull refreshes it.
        pull(mine)
        val mineRows = rows(mine, 1)
        assertEquals(View.GONE, mine.v(R.id.emptyHit).visibility)
        assertFalse((mine.v(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing)
        mineRows.row(0).findViewById<CheckBox>(R.id.isMyCheckbox).tap()
        // Unticking on the mine tab drops the row at once, without a refresh, while the stored
        // flag follows asynchronously.
        assertEquals(0, mineRows.adapter!!.itemCount)
        idle { !book().isMy }

        rows(tab(0), 4).row(0).tap()
        assertEquals(R.id.subjectFragment, dest)
        // Opening a book from the shelf stores its name as current_book.
        assertEquals(free, quick.decodeString("current_book"))
    }

    @Test
    fun shelfShowsFreshProgressAndRefreshDropsBooksUntickedElsewhere() {
        home().v(R.id.englishTitle).tap()
        rows(tab(0), 4).row(0).tap()
        // The subject screen's first tab lists 20 words, and its first row opens the study cards.
        rows(tab(0), 20).row(0).tap()
        cards()
        screen.v(R.id.knowButton).tap()
        idle { book().learned == 1 }
        back()
        back()
        val box = rows(tab(0), 4).row(0).apply {
            // After one known word, the shelf row reads 1/28 when the list is shown again.
            assertEquals("1/28词", findViewById<TextView>(R.id.countText).text.toString())
        }.findViewById<CheckBox>(R.id.isMyCheckbox)
        box.tap()
        idle { book().isMy }
        assertEquals(1, book().learned)
        val mine = tab(1)
        val mineRows = rows(mine, 1)
        tab(0)
        box.tap()
        idle { !book().isMy }
        tab(1)
        // An untick made on the all tab leaves the mine list stale until the pull, which must then
        // empty it.
        pull(mine)
        idle { mine.v(R.id.emptyHit).visibility == View.VISIBLE }
        assertEquals(0, mineRows.adapter!!.itemCount)
    }

    @Test
    fun wordListsShowTodayMasteredAndAllWords() {
        home().v(R.id.termButton).tap()
        val today = rows(tab(0), 20).data<Vocabulary>()
        // Twenty distinct words, all from the free book.
        assertEquals(20, today.distinct().size)
        assertTrue(today.all { it.type == free })
        val mastered = tab(1)
        idle { mastered.v(R.id.hitText).visibility == View.VISIBLE }
        assertEquals(28, rows(tab(2), 28).adapter!!.itemCount)
        // as on rotation: the fragment manager re-creates the pages with their book
        main.recreate()
        // The tab is looked up again because recreation replaced the fragments held before it.
        assertEquals(28, rows(tab(2), 28).adapter!!.itemCount)

        rows(tab(0), 20).row(0).tap()
        assertEquals(R.id.vocabularyFragment, dest)
        assertEquals(free, screen.requireArguments().getString("book"))
        cards()
        screen.v(R.id.knowButton).tap()
        back()
        val known = tab(1)
        // Knowing the first card moves that word to the mastered tab and hides the tab's empty
        // hint.
        assertEquals("excuse", rows(known, 1).data<Vocabulary>()[0].word)
        assertEquals(View.GONE, known.v(R.id.hitText).visibility)
    }

    @Test
    fun studyMarksKnownWordsPlaysAndMarksTheDay() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // last_study_day is set to a day other than today, so opening study counts a new day:
        // study_days goes from its default of 0 to 1, and last_study_day becomes today.
        quick.encode("last_study_day", day + 1)
        quick.encode(free, Book(free, R.drawable.aa_ciku_shu1, 28, 0, false, 12345))
        home().v(R.id.studyButton).tap()
        val pager = cards()
        assertEquals("$free Lesson 1   1 / 28", screen.text(R.id.hitText))
        assertEquals(listOf(1, day), listOf(quick.decodeInt("study_days", 0), quick.decodeInt("last_study_day", 0)))

        screen.v(R.id.knowButton).tap()
        screen.v(R.id.unKnowButton).tap()
        // A know tap and a don't-know tap each move the pager on, so two taps reach item 2, shown
        // as 3 / 28.
        assertEquals(2, pager.currentItem)
        assertEquals("$free Lesson 1   3 / 28", screen.text(R.id.hitText))
        idle { book().learned == 1 }
        // Only the known word is stored in the mastered list, under the book's name plus Mastered.
        assertEquals(listOf("excuse"), quick.decodeList<Vocabulary>(free + "Mastered").map { it.word })

        // The pager is laid out by hand so that its inner list creates the holder for card 2.
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        (pager.getChildAt(0) as RecyclerView).row(2).findViewById<View>(R.id.playButton).tap()
        // The player is a lazy property reached through its Kotlin delegate field; reading value
        // creates the player if the tap has not already done so.
        val player = screen.javaClass.getDeclaredField("player\$delegate").apply { isAccessible = true }
            .get(screen) as Lazy<*>
        assertEquals(
            "http://api-host.example/media/word/yes.mp3",
            (player.value as SimpleExoPlayer).currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun pastTheTwentiethCardComesTheVipCheck() {
        home().v(R.id.studyButton).tap()
        val pager = cards()
        // Twenty don't-know taps reach item 20, the 21st card; the next tap leads to login instead
        // of moving on, and nothing is stored as mastered.
        repeat(20) { screen.v(R.id.unKnowButton).tap() }
        assertEquals(20, pager.currentItem)
        screen.v(R.id.knowButton).tap()
        assertEquals(R.id.loginFragment, dest)
        assertTrue(quick.decodeList<Vocabulary>(free + "Mastered").isEmpty())
    }
}
