/*
 * Shows a banner above six tabs, each a CourseFragment holding a slice of allResItems, with tab
 * labels taken from titles by index, so both arrays must keep the same length and order.
 */
package com.syrivo.yingyu.ui.main.page

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.constants.allResItems
import com.syrivo.yingyu.extensions.statusHeight

class ExploreFragment : BaseFragment() {

    private val titles by lazy {
        arrayOf(
            "热门",
            "新概念",
            "四六级",
            "职场",
            "外教",
            "语法",
            )
    }

    /**
     * subList end is exclusive, so 4 until 10 gives indices 4..9; ranges overlap (20 and 21 sit in
     * the third and fourth tabs), and allResItems needs at least 33 entries or subList throws.
     */
    private val fragments by lazy {
        arrayOf(
            CourseFragment(allResItems.subList(4,10),false),
            CourseFragment(allResItems.subList(10,16)),
            CourseFragment(allResItems.subList(16,22)),
            CourseFragment(allResItems.subList(20,26)),
            CourseFragment(allResItems.subList(24,30)),
            CourseFragment(allResItems.subList(27,33)),
        )
    }

    override fun layout(): Int {
        return R.layout.fragment_explore
    }

    override fun initialView() {

        // Top padding is status bar height plus the interval, keeping the image clear of the
        // status bar.
        requireView().findViewById<ImageView>(R.id.bannerImage).setPadding(0,statusHeight()+resources.getDimensionPixelSize(R.dimen.interval),0,0)

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // attach must follow setting the adapter, since the mediator reads the pager's adapter.
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout),requireView().findViewById(R.id.viewPager)){ tab, i ->
            tab.text = titles[i]
        }.attach()
    }

}
