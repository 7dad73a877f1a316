package com.syrivo.yingyu.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Each row is the data-binding layout layoutId, whose variable with id variableId is set to the row's item.
 */
class RecyclerAdapter<T>(private val layoutId: Int, private val variableId: Int) :
    RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

    // The setters carry other JVM names so that setDataList and setLayoutManager below can exist:
    // callers use both `dataList = …` and `setDataList(…)`.
    @set:JvmName("assignDataList")
    var dataList: MutableList<T> = mutableListOf()

    /**
     * Used by deployAdapter on a RecyclerView; null leaves a vertical list.
     */
    @set:JvmName("assignLayoutManager")
    var layoutManager: RecyclerView.LayoutManager? = null

    private var convert: ((ViewHolder, T, Int) -> Unit)? = null
    private var itemClick: ((View, T, Int) -> Unit)? = null

    fun setDataList(dataList: MutableList<T>) {
        this.dataList = dataList
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    fun onConvert(convert: (holder: ViewHolder, item: T, position: Int) -> Unit) {
        this.convert = convert
    }

    fun onItemClick(itemClick: (view: View, item: T, position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.setVariable(variableId, item)
        holder.binding.executePendingBindings()
        convert?.invoke(holder, item, position)
        holder.convertView.setOnClickListener { itemClick?.invoke(it, item, position) }
    }

    override fun getItemCount(): Int = dataList.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val convertView: View get() = itemView
    }
}

/**
 * block configures the adapter before it is set on this list.
 */
fun <T> RecyclerView.deployAdapter(layoutId: Int, variableId: Int, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> {
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    layoutManager = recyclerAdapter.layoutManager ?: LinearLayoutManager(context)
    adapter = recyclerAdapter
    return recyclerAdapter
}

@JvmName("deployRecyclerAdapter")
fun <T> deployAdapter(recyclerView: RecyclerView, layoutId: Int, variableId: Int, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> {
    return recyclerView.deployAdapter(layoutId, variableId, block)
}

/**
 * The pages' layouts must fill the pager (match_parent).
 */
fun <T> ViewPager2.deployAdapter(layoutId: Int, variableId: Int, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> {
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    adapter = recyclerAdapter
    return recyclerAdapter
}

@JvmName("deployPagerAdapter")
fun <T> deployAdapter(viewPager: ViewPager2, layoutId: Int, variableId: Int, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> {
    return viewPager.deployAdapter(layoutId, variableId, block)
}
