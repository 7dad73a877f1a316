/*
 * Shows the vocabulary entries loaded for one book name in a list and, on a tap, navigates to the
 * vocabulary page for that entry's type. initialView builds the adapter and starts the load, and
 * the observer set in initialSubscribe copies each new list into the adapter.
 */
package com.syrivo.yingyu.ui.subject.today

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class TodayFragment(name: String = "") : BaseFragment() {
    // Kept in the arguments too, where a page that the fragment manager re-creates finds it.
    init { arguments = bundleOf("name" to name) }
    /**
     * Read lazily from the arguments. The init block always stores this key, so the non-null
     * assertion holds even for the empty default.
     */
    private val name by lazy { requireArguments().getString("name")!! }
    private val model: TodayViewModel by viewModel()
    private lateinit var adapter: RecyclerAdapter<Vocabulary>

    override fun layout(): Int = R.layout.today_fragment
    override fun statusDark(): Boolean = false

    override fun initialSubscribe() {
        // Reads the lateinit adapter, so the adapter must already be assigned when a list arrives.
        model.todayVocabularies.observe(viewLifecycleOwner, Observer { vocabularies ->
            adapter.dataList.clear()
            adapter.dataList.addAll(vocabularies)
            adapter.notifyDataSetChanged()
        })
    }

    override fun initialView() {
        adapter = deployAdapter(view!!.findViewById<RecyclerView>(R.id.recyclerView), R.layout.item_vocabulary, BR.vocabulary) {
            onItemClick { _, vocabulary, _ ->
                findNavController().navigate(R.id.action_subjectFragment_to_vocabularyFragment, bundleOf("book" to vocabulary.type))
            }
        }
        model.obtainToday(name)
    }
}
