/*
 * Reads the ItemData list stored under the "collection" key through quick on viewModelScope. It
 * then posts the list to collects, which CollectFragment observes.
 */
package com.syrivo.yingyu.ui.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivo.yingyu.entities.ItemData
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.launch

class CollectViewModel(private val quick: Quick) : ViewModel() {
    val collects = MutableLiveData<List<ItemData>>()

    fun obtainCollect() = viewModelScope.launch {
        val list = quick.decodeList<ItemData>("collection")
        // postValue hands the list to the main thread, so observers get it later, not within this
        // call.
        collects.postValue(list)
    }
}
