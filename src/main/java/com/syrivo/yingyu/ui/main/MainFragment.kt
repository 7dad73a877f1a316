/*
 * Hosts three top-level pages in a ViewPager2 with swiping turned off, so only the bottom
 * navigation bar switches pages. A nav tap moves the pager, and the page-change callback checks
 * the menu item at the new index, which keeps the two in step. Once the views are wired, a policy
 * dialog is shown as a child fragment when the stored policy flag reads true.
 */
package com.syrivo.yingyu.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.ui.main.page.ExploreFragment
import com.syrivo.yingyu.ui.main.page.HomeFragment
import com.syrivo.yingyu.ui.mine.MineFragment
import com.syrivo.yingyu.ui.policy.PolicyDialog

class MainFragment : BaseFragment() {

    private val fragments by lazy {
        arrayOf(
            HomeFragment(),
            ExploreFragment(),
            MineFragment()
        )
    }

    override fun layout(): Int {
        return R.layout.fragment_main
    }

    override fun initialView() {
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .isUserInputEnabled = false
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                   return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                   return fragments[position]
                }
            }

        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // getItem(position) takes the menu item by index, so menu item order must
                    // match the fragments array or the wrong tab gets checked.
                    requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
                        .getItem(position).isChecked = true
                }
            })

        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
            // Setting null drops the default tint, so icons draw in their own colours.
            itemIconTintList = null
            setOnNavigationItemSelectedListener {
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(
                    when (it.itemId) {
                        R.id.homeFragment -> 0
                        R.id.courseFragment -> 1
                        else -> 2
                    }
                )
                true
            }
        }
        initialPolicy()
    }

    private fun initialPolicy() {
        // true is passed as the fallback, so the dialog also shows when no flag has been stored
        // yet.
        quick.decodeBoolean("policy_flag", true).let {
            if (it) {
                PolicyDialog().show(childFragmentManager, "")
            }
        }
    }
}
