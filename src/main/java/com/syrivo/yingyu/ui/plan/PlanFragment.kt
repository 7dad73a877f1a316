/*
 * Inflates the plan layout as this fragment's view and, once the host activity is created, fetches
 * a PlanViewModel scoped to this fragment, so the same instance survives configuration changes.
 */
package com.syrivo.yingyu.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.syrivo.yingyu.R

class PlanFragment : Fragment() {

    /**
     * Null until onActivityCreated runs.
     */
    private var viewModel: PlanViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.plan_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PlanViewModel::class.java)

    }

    companion object {
        fun newInstance() = PlanFragment()
    }

}
