/*
 * Shows the videos for the pid passed in the arguments as a horizontal list, plays the chosen one
 * in the Jzvd player, and offers a favourite toggle and a grid of four random recommendations.
 * initialView asks the view model for the list and sets up the adapters. The observers in
 * initialSubscribe then fill the list and start playback whenever LiveData emits. oldVideo
 * remembers the highlighted row, so each selection recolours both the old item and the new one.
 */
package com.syrivo.yingyu.ui.video

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.constants.allClassImages
import com.syrivo.yingyu.constants.allResItems
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.entities.VideoData
import com.syrivo.yingyu.entities.VideoListData
import com.syrivo.yingyu.recycler.GridItemDecoration
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.SpacesItemDecoration
import com.syrivo.yingyu.recycler.deployAdapter
import kotlinx.android.synthetic.main.video_fragment.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoFragment : BaseFragment() {

    /**
     * Falls back to an empty string when there are no arguments or no "pid" key, and that value is
     * still passed to the model.
     */
    private val pid by lazy { arguments?.getString("pid") ?: "" }

    private val model: VideoViewModel by viewModel()

    private lateinit var videoAdapter: RecyclerAdapter<VideoItem>

    private var isCollect = false

    /**
     * Starts at 0, which matches the blue colour that initialVideoList gives the first item.
     */
    private var oldVideo: Int = 0

    override fun title(): String =
        getString(R.string.title_video)

    override fun initialToolbar() {
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun layout() = R.layout.video_fragment

    override fun initialView() {
        model.obtainVideoList(pid)
        videoRecyclerView.addItemDecoration(SpacesItemDecoration(30, 0))
        videoAdapter = videoRecyclerView
            .deployAdapter(R.layout.item_video, BR.videoItem) {
                setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                // The first two videos are free, the rest need a VIP check
                onItemClick { _, item, position ->
                    if (position <= 1) initialVideoPlay(position, item)
                    else checkVip { initialVideoPlay(position, item) }
                }
            }

        collectTextView.setOnClickListener {
            // Flips the local state first, so the icon, the colour and the model call all use the
            // new value.
            isCollect = !isCollect
            if (isCollect) {
                collectTextView.setDrawableTop(R.drawable.icon_sel_shoucang)
                collectTextView.setTextColor(Color.parseColor("#FF4D4C"))
            } else {
                collectTextView.setDrawableTop(R.drawable.icon_nor_shoucang)
                collectTextView.setTextColor(Color.parseColor("#CACACA"))
            }
            model.collection(isCollect, pid)
        }

        recommendRecyclerView.addItemDecoration(
            GridItemDecoration(
                resources.getDimensionPixelSize(R.dimen.interval),
                2
            )
        )
        recommendRecyclerView
            .deployAdapter(R.layout.item_vertical, BR.itemData) {
                setLayoutManager(GridLayoutManager(context, 2))
                // The list is shuffled and the first four taken, so allResItems needs at least
                // four entries or subList throws. apply changes imageRes on the shared item
                // objects themselves, not on copies.
                setDataList(allResItems.shuffled()
                    .subList(0, 4)
                    .map { it.apply { imageRes = allClassImages.random() } }
                    .toMutableList())
                onItemClick { _, item, _ ->
                    checkVip {
                        // Navigates to this same screen with the tapped item's pid, so a new
                        // VideoFragment is added on top of the back stack.
                        findNavController().navigate(
                            R.id.action_videoFragment_self,
                            bundleOf("pid" to item.pid)
                        )
                    }
                }
            }

        initialCollect(pid)
        model.history(pid)
    }

    override fun initialSubscribe() {
        // Empty lists are ignored because initialVideoList calls first(), which would throw.
        model.videosList.observe(viewLifecycleOwner, Observer<List<VideoListData.VideoDetail>> { videos ->
            if (videos.isNotEmpty()) initialVideoList(videos)
        })
        model.video.observe(viewLifecycleOwner, Observer<VideoData> { video ->
            jzvdStd.setUp(video.data, "")
            jzvdStd.startVideo()
        })
    }

    private fun initialVideoList(videos: List<VideoListData.VideoDetail>) {
        // Each title falls back from desc to title to a fixed label. Three videos get the numbers
        // "1", "2" and "3", and only the first is blue.
        val videoItems = videos.mapIndexed { index, video ->
            VideoItem(
                (index + 1).toString(),
                video.desc.ifBlank { video.title.ifBlank { "视频" } },
                "13.1万人观看",
                if (index == 0) "#0490ED" else "#CCCCCC",
                video.vid
            )
        }
        // Replaces the contents of the adapter's own list in place, so the adapter keeps the same
        // list reference.
        videoAdapter.dataList.clear()
        videoAdapter.dataList.addAll(videoItems)
        videoAdapter.notifyDataSetChanged()
        initialVideoPlay(0, videoItems.first())
    }

    internal fun initialVideoPlay(position: Int, videoItem: VideoItem) {
        model.obtainVideoDetail(videoItem.vid)
        titleTextView.text = videoItem.title
        subTitleTextView.text = videoItem.subTitle
        // Grey is set before blue, so tapping the highlighted row keeps it blue. For example, with
        // oldVideo 0 and a tap at 3, item 0 turns grey, item 3 turns blue, both are redrawn and
        // oldVideo becomes 3.
        videoAdapter.dataList[oldVideo].textColor = "#CCCCCC"
        videoAdapter.dataList[position].textColor = "#0490ED"
        videoAdapter.notifyItemChanged(position)
        videoAdapter.notifyItemChanged(oldVideo)
        oldVideo = position
    }

    /**
     * Looks for this pid in the stored "collection" list. If it is found, the selected look is
     * shown and isCollect is set to true so that the next tap removes it. If it is not found, the
     * default false is kept.
     */
    private fun initialCollect(pid: String): Job = lifecycleScope.launch {
        if (quick.decodeList<ItemData>("collection").firstOrNull { it.pid == pid } != null) {
            collectTextView.setDrawableTop(R.drawable.icon_sel_shoucang)
            collectTextView.setTextColor(Color.parseColor("#FF4D4C"))
            isCollect = true
        }
    }

    private fun TextView.setDrawableTop(image: Int) {
        val drawable = resources.getDrawable(image, null)
        // setCompoundDrawablesRelative draws using the bounds already set on the drawable, so
        // without this the icon would have no size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        setCompoundDrawablesRelative(null, drawable, null, null)
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases every player, so playback does not go on after the screen is paused.
        Jzvd.releaseAllVideos()
    }

}
