/*
 * Shows the user's books in a list with pull-to-refresh. It loads them through MyBookViewModel and
 * redraws the whole list each time myBooks emits. Unticking a book's checkbox tells the model to
 * cancel the collect and removes that row at once. Tapping a row stores the book name under
 * current_book and navigates to its subjects; every book except 新概念英语 passes through checkVip
 * first.
 */
package com.syrivo.yingyu.ui.books.mine

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.extensions.hide
import com.syrivo.yingyu.extensions.show
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import com.syrivo.yingyu.ui.books.complete.Book
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 类描述：我的书籍
 */
class MyBookFragment : BaseFragment() {

    private val model: MyBookViewModel by lazy { getViewModel(clazz = MyBookViewModel::class) }
    /**
     * Set in initialView, and used by both the checkbox listener and the myBooks observer, so
     * initialView must run before myBooks first emits.
     */
    private lateinit var adapter: RecyclerAdapter<Book>

    override fun layout(): Int = R.layout.my_book_fragment

    override fun statusDark(): Boolean = false

    override fun initialView() {
        adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_book, BR.book) {
            // The listener is set again on every bind, which replaces the one left by the recycled
            // holder's previous item.
            onConvert { holder, item, position ->
                holder.convertView.findViewById<AppCompatCheckBox>(R.id.isMyCheckbox).setOnCheckedChangeListener { _, isChecked ->
                    if (!isChecked) {
                        model.cancelCollect(item)
                        // the bound position goes stale once earlier items are removed
                        val index = adapter.dataList.indexOf(item)
                        if (index >= 0) {
                            adapter.dataList.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }
            }
            onItemClick { _, book, _ ->
                if (book.name == "新概念英语") gotoBook(book) else checkVip { gotoBook(book) }
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener { model.obtainMyBooks() }
            // The first load starts here, and the spinner is turned on by hand because setting
            // isRefreshing does not fire the refresh listener.
            model.obtainMyBooks()
            isRefreshing = true
        }
    }

    private fun gotoBook(book: Book) {
        quick.encode("current_book", book.name)
        findNavController().navigate(
            R.id.action_booksFragment_to_subjectFragment,
            bundleOf("book" to book.name)
        )
    }

    override fun initialSubscribe() {
        model.myBooks.observe(viewLifecycleOwner) {
            // Every emission, including an empty one, ends the spinner started by initialView or
            // by a pull.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            if (it.isEmpty()) requireView().findViewById<TextView>(R.id.emptyHit).show()
            else requireView().findViewById<TextView>(R.id.emptyHit).hide()
            // The whole list is replaced, an empty result too (so a book unticked elsewhere goes on
            // refresh), so a full notifyDataSetChanged is used rather than per-item updates.
            adapter.dataList.clear()
            adapter.dataList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

}
