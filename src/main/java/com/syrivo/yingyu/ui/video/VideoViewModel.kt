/*
 * Loads video lists and video details from the service into LiveData for observers to read. It
 * also keeps the saved collection and history lists of resource items in Quick storage. The list
 * and detail requests run in viewModelScope under the shared handler, and they post only when the
 * response code equals SUCCESS_CODE. Collection and history each read the stored list, find the
 * pid in allResItems and write the whole list back.
 */
package com.syrivo.yingyu.ui.video

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivo.yingyu.api.VideoService
import com.syrivo.yingyu.constants.SUCCESS_CODE
import com.syrivo.yingyu.constants.allClassImages
import com.syrivo.yingyu.constants.allResItems
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.entities.VideoData
import com.syrivo.yingyu.entities.VideoListData
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoViewModel(private val quick: Quick, private val api: VideoService) : ViewModel() {
    val videosList = MutableLiveData<List<VideoListData.VideoDetail>>()
    val video = MutableLiveData<VideoData>()
    // A failed or timed-out request is logged and leaves the current data in place.
    private val handler = CoroutineExceptionHandler { _, exception -> Log.e("hotsx", "$exception") }

    fun obtainVideoList(pid: String) = viewModelScope.launch(handler) {
        val data = api.getVideoList(pid)
        if (data.code == SUCCESS_CODE) {
            // Posts the search results sorted by title. A non-success code posts nothing, so
            // observers keep the previous list.
            videosList.postValue(data.data.search_lists.sortedBy { it.title })
        }
    }

    fun obtainVideoDetail(vid: String) = viewModelScope.launch(handler) {
        val data = api.getVideoUrl(vid)
        if (data.code == SUCCESS_CODE) {
            // Posts the whole response, not only its URL.
            video.postValue(data)
        }
    }

    // Adds the matching resource item to the saved collection, or removes it when isCollect is false.
    fun collection(isCollect: Boolean, pid: String) = viewModelScope.launch {
        val mutableCollections = quick.decodeList<ItemData>("collection").toMutableList()
        // An unknown pid leaves storage untouched.
        allResItems.find { it.pid == pid }?.let {
            if (isCollect) {
                // Sets the image on the shared allResItems entry itself, not on a copy.
                it.imageRes =allClassImages.random()
                mutableCollections.add(it)
            } else mutableCollections.removeAll { col -> col.pid == it.pid }
            quick.encode("collection", mutableCollections)
        }
    }

    // Records the matching resource item in the saved history unless it is already there.
    fun history(pid: String) = viewModelScope.launch {
        val mutableHistory = quick.decodeList<ItemData>("history").toMutableList()
        allResItems.find { it.pid == pid }?.let {
            // Matches by pid, and encodes only when a new item was added.
            if (mutableHistory.find { item -> item.pid == pid } == null) {
                it.imageRes =allClassImages.random()
                mutableHistory.add(it)
                quick.encode("history", mutableHistory)
            }
        }
    }
}
