/*
 * Shows a back-navigable screen with three tabs over a ViewPager2, each page built from the same
 * "book" argument string. initialView links the pager's adapter and the tab strip by position, so
 * the titles array and the fragments array must keep the same order and length.
 */
package com.syrivo.yingyu.ui.subject

import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.extensions.statusHeight
import com.syrivo.yingyu.ui.subject.book.TheBookFragment
import com.syrivo.yingyu.ui.subject.mastered.MasteredFragment
import com.syrivo.yingyu.ui.subject.today.TodayFragment
import kotlinx.android.synthetic.main.subject_fragment.*

class SubjectFragment: BaseFragment() {

  // Falls back to an empty string when there are no arguments or no "book" key, so the pages are
  // always given a non-null value.
  private val type: String by lazy { arguments?.getString("book") ?: "" }
  private val titles = arrayOf("今日单词", "已掌握单词", "单词书词表")
  // Lazy, so the pages are built, and the arguments read, only on first use in initialView.
  private val fragments: Array<BaseFragment> by lazy {
    arrayOf(
      TodayFragment(type),
      MasteredFragment(type),
      TheBookFragment(type)
    )
  }

  override fun layout() = R.layout.subject_fragment
  
  override fun initialToolbar() {
    // Pushes the app bar below the status bar by that bar's height.
    myAppBarLayout.setPadding(0, statusHeight(this), 0, 0)
    myToolbar.setOnClickListener {
      findNavController().navigateUp()
    }
  }
  
  override fun initialView() {
    // Page count and contents come straight from the fragments array, so adding a page only needs
    // a new entry there plus a matching title.
    viewPager.adapter = object : FragmentStateAdapter(this) {
      override fun getItemCount() = fragments.size
      override fun createFragment(position: Int) = fragments[position]
    }
    // Labels each tab from titles at the same position.
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
      tab.text = titles[position]
    }.attach()
  }
  
}
