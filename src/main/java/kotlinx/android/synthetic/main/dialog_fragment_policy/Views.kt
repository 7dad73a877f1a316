package kotlinx.android.synthetic.main.dialog_fragment_policy

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrivo.yingyu.R

/**
 * The views of dialog_fragment_policy that PolicyDialog reads, found by id in the fragment's view.
 */
val Fragment.messageText: TextView get() = requireView().findViewById(R.id.messageText)
