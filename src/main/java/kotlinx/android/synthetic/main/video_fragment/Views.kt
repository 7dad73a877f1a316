/*
 * Each property runs findViewById on every read, with no caching, and takes its type from the
 * property, so a view of another class fails on access. requireView throws when the fragment has
 * no view yet or any more.
 */
package kotlinx.android.synthetic.main.video_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.syrivo.yingyu.R

/**
 * The views of video_fragment that VideoFragment reads, looked up by id in the fragment's view.
 */
val Fragment.jzvdStd: JzvdStd get() = requireView().findViewById(R.id.jzvdStd)
val Fragment.titleTextView: TextView get() = requireView().findViewById(R.id.titleTextView)
val Fragment.subTitleTextView: TextView get() = requireView().findViewById(R.id.subTitleTextView)
val Fragment.collectTextView: TextView get() = requireView().findViewById(R.id.collectTextView)
val Fragment.videoRecyclerView: RecyclerView get() = requireView().findViewById(R.id.videoRecyclerView)
val Fragment.recommendRecyclerView: RecyclerView get() = requireView().findViewById(R.id.recommendRecyclerView)
