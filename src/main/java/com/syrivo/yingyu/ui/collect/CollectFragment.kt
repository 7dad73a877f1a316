/*
 * Shows the saved collection as a two-column grid. initialView asks CollectViewModel to load the
 * data and builds the list, initialSubscribe copies each emitted list into the adapter, and the
 * clear button deletes the stored collection and shows the hint text.
 */
package com.syrivo.yingyu.ui.collect

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.recycler.GridItemDecoration
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import kotlinx.android.synthetic.main.collect_fragment.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CollectFragment : BaseFragment() {
    /**
     * Created on first use, so the Koin lookup happens when initialView first reads it rather than
     * at construction.
     */
    private val model: CollectViewModel by lazy { getViewModel(CollectViewModel::class) }
    private lateinit var adapter: RecyclerAdapter<ItemData>

    override fun title(): String = getString(R.string.titile_collect)

    override fun statusDark() = false

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.apply {
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun layout() = R.layout.collect_fragment

    override fun initialView() {
        model.obtainCollect()
        // The 2 passed here matches the span count of the GridLayoutManager below, so the spacing
        // follows the two columns.
        recyclerView.addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval), 2))
        adapter = recyclerView.deployAdapter(R.layout.item_vertical, BR.itemData) {
            layoutManager = GridLayoutManager(context, 2)
            // Tapping an item opens the video screen and passes the item's pid in the arguments
            // bundle.
            onItemClick { _, itemData, i ->
                findNavController().navigate(R.id.action_collectFragment_to_videoFragment, bundleOf("pid" to itemData.pid))
            }
        }
        clearFlaButton.setOnClickListener {
            // Deletes the same "collection" key that CollectViewModel reads, so the next load
            // finds nothing.
            quick.remove("collection")
            // The model's LiveData is not updated by the clear, so the adapter is emptied here
            // directly and then redrawn.
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
            hitTextView.visibility = View.VISIBLE
        }
    }

    override fun initialSubscribe() {
        model.collects.observe(viewLifecycleOwner, Observer {
            // An empty list only shows the hint and leaves the adapter's current items in place.
            if (it.isEmpty()) hitTextView.visibility = View.VISIBLE
            else {
                hitTextView.visibility = View.GONE
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
