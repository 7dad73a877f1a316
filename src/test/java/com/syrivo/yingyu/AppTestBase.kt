package com.syrivo.yingyu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syrivo.yingyu.tools.Quick
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** Shared by the tests: the stand-in servers, the app's own Quick, and MainActivity opened as the launcher leads to it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var quick: Quick
    lateinit var main: ActivityController<MainActivity>
    private val opened = mutableListOf<ActivityController<*>>()
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun startServers() {
        StandInServer.start()
        quick = KoinJavaComponent.get(Quick::class.java)
        // An exception that nothing caught on the main thread, which on a device ends the app.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    /** Closes every activity the test opened, so no screen of it still observes when the next test starts; fails if the app crashed. */
    @After
    fun stopApp() {
        opened.asReversed().forEach { it.close() }
        idle()
        stopKoin()
        Thread.currentThread().uncaughtExceptionHandler = null
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    /** Builds and starts [cls] as the system would; it is closed when the test ends. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    /** Opens MainActivity past the guide; [policyShown] leaves the policy dialog unanswered. */
    fun openMain(policyShown: Boolean = false): MainActivity {
        quick.encode("start_flag", false)
        if (!policyShown) quick.encode("policy_flag", false)
        main = launch(MainActivity::class.java)
        idle()
        return main.get()
    }

    val nav: NavController get() = main.get().findNavController(R.id.nav_host_fragment)

    /** The fragment on top of the navigation graph. */
    val screen: Fragment
        get() = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Row [i] of a list, once the list holds it, laid out large enough to show it. */
    fun RecyclerView.row(i: Int): View {
        idle {
            measure(makeMeasureSpec(2000, EXACTLY), makeMeasureSpec(6000, EXACTLY))
            layout(0, 0, 2000, 6000)
            findViewHolderForAdapterPosition(i) != null
        }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Runs the main looper until [done] holds, letting the view models' IO work and the stand-ins answer. */
    fun idle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }
}

/** Taps a bottom tab of MainFragment and returns the page it shows. */
fun AppTestBase.tab(id: Int): Fragment {
    screen.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
    idle()
    return screen.childFragmentManager.fragments.single { it.isResumed }
}
