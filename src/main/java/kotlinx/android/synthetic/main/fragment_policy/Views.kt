package kotlinx.android.synthetic.main.fragment_policy

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.syrivo.yingyu.R

/**
 * The views of fragment_policy that PolicyFragment reads, found by id in the fragment's view.
 */
val Fragment.mineToolbar: Toolbar get() = requireView().findViewById(R.id.mineToolbar)

val Fragment.policyText: TextView get() = requireView().findViewById(R.id.policyText)
