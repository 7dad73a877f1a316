/*
 * Launches the app as the launcher would and reports where it lands. StartActivity's next intent
 * names an activity class, which is loaded by name and launched with that intent. For MainActivity
 * the report gives the current destination's label, or its class name, and whether the policy
 * dialog is showing; for SplashActivity it gives the guide page and its title. The window's decor
 * view is then drawn into a bitmap and saved as a PNG, and the native graphics mode makes that
 * drawing produce real pixels.
 */
package com.syrivo.yingyu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as the launcher does: MyApplication, then StartActivity and the activity it opens, with the
 * stand-in servers on 127.0.0.1. Prints where it arrived and saves a screenshot to target/start.png.
 * Run: mvn -B -ntp -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {
    @Test
    fun start() {
        val start = launch(StartActivity::class.java).get()
        val intent = shadowOf(start).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = launch(cls, intent).get()
        idle()
        val where = when (activity) {
            is MainActivity -> activity.findNavController(R.id.nav_host_fragment).currentDestination.let {
                "${it?.label ?: (it as FragmentNavigator.Destination).className}" +
                    if (ShadowDialog.getLatestDialog()?.isShowing == true) " under the policy dialog" else ""
            }
            is SplashActivity -> {
                val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
                // The pager's first child is its RecyclerView, where the current page's holder is
                // found; the page number printed counts from 1.
                val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
                "guide page ${pager.currentItem + 1}: ${page.itemView.findViewById<TextView>(R.id.titleText).text}"
            }
            else -> ""
        }
        println("Reached ${activity.javaClass.name} — $where")
        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
        // working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png (${decor.width}x${decor.height})")
    }
}
