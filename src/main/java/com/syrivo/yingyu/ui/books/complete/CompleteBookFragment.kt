/*
 * Shows the book list in a RecyclerView bound to item_book. A row's checkbox updates collection
 * through the view model, and a click opens the book's subject screen. The observer of model.types
 * needs adapter already set by initialView.
 */
package com.syrivo.yingyu.ui.books.complete

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompleteBookFragment : BaseFragment() {
    internal val model by viewModel<CompleteBookViewModel>()
    private lateinit var adapter: RecyclerAdapter<Book>
    override fun layout(): Int {
        return R.layout.complete_book_fragment
    }

    override fun statusDark(): Boolean {
        return false
    }

    override fun initialView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        adapter = recyclerView.deployAdapter(R.layout.item_book, BR.book) {
            onConvert { holder, item, _ ->
                val checkBox = holder.convertView.findViewById<AppCompatCheckBox>(R.id.isMyCheckbox)
                // Set on each bind: a toggle writes isChecked into the Book itself and hands that
                // same object to model.collectBook.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    item.isMy=isChecked
                    model.collectBook(item)
                }
            }
            onItemClick { _, item, _ ->
                //除新概念英语外，其余书籍需先检查会员
                if (item.name == "新概念英语") gotoBook(item) else checkVip { gotoBook(item) }
            }
        }
    }

    internal fun gotoBook(book: Book) {
        // The name is saved under current_book in quick and also passed as the book argument to
        // the subject screen.
        quick.encode("current_book", book.name)
        findNavController().navigate(
            R.id.action_booksFragment_to_subjectFragment,
            bundleOf("book" to book.name)
        )
    }

    override fun initialSubscribe() {
        model.types.observe(viewLifecycleOwner) {
            adapter.apply {
                // Clearing before addAll replaces the whole list, and notifyDataSetChanged redraws
                // every row.
                dataList.clear()
                dataList.addAll(it)
            }.notifyDataSetChanged()
        }
    }
}
