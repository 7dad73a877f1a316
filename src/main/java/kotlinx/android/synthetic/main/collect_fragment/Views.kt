package kotlinx.android.synthetic.main.collect_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.syrivo.yingyu.R

/**
 * The views of collect_fragment that CollectFragment reads, looked up by id in the fragment's view.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.clearFlaButton: ExtendedFloatingActionButton get() = requireView().findViewById(R.id.clearFlaButton)
val Fragment.hitTextView: TextView get() = requireView().findViewById(R.id.hitTextView)
