/*
 * Shows two pages, the complete library and the user's own library, in a ViewPager2 linked to a
 * TabLayout. They sit under a toolbar whose navigation button goes up one step in the navigation
 * graph. initialToolbar and initialView both read view!!, so they must run only after the
 * fragment's view exists.
 */
package com.syrivo.yingyu.ui.books

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.extensions.statusHeight
import com.syrivo.yingyu.ui.books.complete.CompleteBookFragment
import com.syrivo.yingyu.ui.books.mine.MyBookFragment

/**
 * 书库：全部书库与我的书库
 */
class BooksFragment : BaseFragment() {
    /**
     * Titles are matched to fragments by position, so both arrays must keep the same order and
     * length.
     */
    private val titles = arrayOf("全部书库", "我的书库")
    /**
     * The two page fragments are created once for each BooksFragment and handed to the adapter by
     * index.
     */
    private val fragments by lazy {
        arrayOf<BaseFragment>(CompleteBookFragment(), MyBookFragment())
    }

    override fun statusDark(): Boolean {
        return false
    }

    override fun layout(): Int {
        return R.layout.books_fragment
    }

    override fun initialToolbar() {
        // The top padding of statusHeight() pushes the app bar content down while the sides and
        // bottom stay at zero.
        view!!.findViewById<AppBarLayout>(R.id.boolAppBarLayout)
            .setPadding(0, statusHeight(), 0, 0)
        view!!.findViewById<Toolbar>(R.id.bookToolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initialView() {
        view!!.findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount() = fragments.size
                override fun createFragment(position: Int) = fragments[position]
            }
        // The adapter is set first because TabLayoutMediator.attach fails when the ViewPager2 has
        // no adapter. Each tab is then labelled from titles at its position.
        TabLayoutMediator(view!!.findViewById(R.id.tabLayout),
            view!!.findViewById(R.id.viewPager)) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
