package kotlinx.android.synthetic.main.the_book_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.R

/**
 * The view of the_book_fragment that TheBookFragment reads, looked up by id in the fragment's view.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
