/*
 * Lists the words of one named book: initialView builds the RecyclerView adapter and asks the view
 * model to load that book, and initialSubscribe copies each list the view model publishes into the
 * adapter. Tapping a word opens the vocabulary screen for that word's type.
 */
package com.syrivo.yingyu.ui.subject.book

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import kotlinx.android.synthetic.main.the_book_fragment.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TheBookFragment(name: String = ""): BaseFragment() {
  // Kept in the arguments too, where a page that the fragment manager re-creates finds it.
  init { arguments = bundleOf("name" to name) }
  /**
   * Throws if the arguments or the "name" key are absent; the init block always sets both.
   */
  private val name by lazy { requireArguments().getString("name")!! }

  override fun layout() = R.layout.the_book_fragment

  override fun statusDark() = false

  private lateinit var adapter: RecyclerAdapter<Vocabulary>
  /**
   * Fetched through Koin on first access.
   */
  private val model by lazy { getViewModel<TheBookViewModel>() }

  override fun initialView() {
    adapter = recyclerView.deployAdapter(R.layout.item_vocabulary, variableId = BR.vocabulary) {
      onItemClick { _, vocabulary, _ ->
        findNavController().navigate(
          R.id.action_subjectFragment_to_vocabularyFragment,
          bundleOf("book" to vocabulary.type)
        )
      }
    }
    // The result comes back only through model.vocabularies, not from this call.
    model.obtainVocabularies(name)
  }

  override fun initialSubscribe() {
    // Uses the lateinit adapter, so initialView must have run before the first list arrives.
    model.vocabularies.observe(viewLifecycleOwner, Observer {
      // Replaces the whole list and redraws every row, so an empty result clears the list.
      adapter.dataList.clear()
      adapter.dataList.addAll(it)
      adapter.notifyDataSetChanged()
    })
  }

}
