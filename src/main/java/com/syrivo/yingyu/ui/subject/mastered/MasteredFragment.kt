/*
 * Shows the mastered words of the book named by the constructor argument. initialView builds the
 * list adapter and then asks MasteredViewModel to load that book's words. initialSubscribe
 * observes the loaded list, showing the hint text when it is empty and otherwise replacing the
 * adapter's rows. Tapping a row opens the vocabulary screen, passing the word's type as "book".
 */
package com.syrivo.yingyu.ui.subject.mastered

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.extensions.hide
import com.syrivo.yingyu.extensions.show
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MasteredFragment(name: String = "") : BaseFragment() {
    // Kept in the arguments too, where a page that the fragment manager re-creates finds it.
    init { arguments = bundleOf("name" to name) }
    /**
     * Read lazily from the arguments bundle rather than from the constructor parameter; the !!
     * throws if the "name" entry is missing.
     */
    private val name by lazy { requireArguments().getString("name")!! }
    private val model by viewModel<MasteredViewModel>()
    /**
     * Assigned only in initialView; the observer in initialSubscribe uses it, so it must be set
     * before the first list arrives.
     */
    private lateinit var adapter:RecyclerAdapter<Vocabulary>
    override fun layout() = R.layout.mastered_fragment
    override fun statusDark() = false
    override fun initialView() {
        adapter=requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_vocabulary, BR.vocabulary) {
            // Only the tapped word's type is forwarded; the view and position are not used.
            onItemClick { view, vocabulary, position ->
                findNavController().navigate(R.id.action_subjectFragment_to_vocabularyFragment, bundleOf("book" to vocabulary.type))
            }
        }
        model.obtainMastered(name)
    }
    override fun initialSubscribe() {
        model.vocabularies.observe(viewLifecycleOwner){
            if (it.isEmpty()){
                requireView().findViewById<TextView>(R.id.hitText).show()
            }else{
                requireView().findViewById<TextView>(R.id.hitText).hide()
                // Clearing before adding replaces the old rows instead of appending to them, and
                // the full refresh then redraws every row.
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
