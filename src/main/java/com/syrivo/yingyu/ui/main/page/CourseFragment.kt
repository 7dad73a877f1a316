/*
 * Shows a two-column grid of course items and opens the video screen for the tapped one, passing
 * its pid. Items and the checkVip switch come in through the constructor but are read back only
 * from the fragment arguments, lazily, on first use in initialView. With checkVip false the first
 * item navigates straight away; every other tap, and every tap when checkVip is true, runs the
 * navigation inside the checkVip block call.
 */
package com.syrivo.yingyu.ui.main.page

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.recycler.GridItemDecoration
import com.syrivo.yingyu.recycler.deployAdapter

class CourseFragment(courses: List<ItemData> = emptyList(),checkVip:Boolean = true) : BaseFragment() {
    // Kept in the arguments too, where a page that the fragment manager re-creates finds them.
    init { arguments = bundleOf("courses" to ArrayList(courses), "checkVip" to checkVip) }
    /**
     * The ArrayList stored in init makes this non-null for any instance built through the
     * constructor; arguments lacking the key would throw here.
     */
    private val courses by lazy { requireArguments().getParcelableArrayList<ItemData>("courses")!! }
    private val checkVip by lazy { requireArguments().getBoolean("checkVip") }

    override fun layout(): Int {
        return R.layout.fragment_course
    }

    override fun initialView() {

        // Span count 2 matches the GridLayoutManager below, so the spacing lines up with the two
        // columns.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                GridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.interval),
                    2
                )
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .deployAdapter(R.layout.item_vertical, BR.itemData) {
                setLayoutManager(GridLayoutManager(context, 2))
                setDataList(courses.toMutableList())
                onItemClick { _, item, i ->
                    if (!checkVip && i == 0){
                        findNavController().navigate(
                            R.id.action_mainFragment_to_videoFragment, bundleOf(
                                "pid" to item.pid
                            )
                        )
                    }else {
                        checkVip {
                            findNavController().navigate(
                                R.id.action_mainFragment_to_videoFragment, bundleOf(
                                    "pid" to item.pid
                                )
                            )
                        }
                    }
                }
            }
    }

}
