/*
 * Loads a book's mastered words from Quick storage on a coroutine and publishes them through
 * LiveData that MasteredFragment observes.
 */
package com.syrivo.yingyu.ui.subject.mastered

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.launch

class MasteredViewModel(private val quick: Quick, private val db: AppDatabase) : BaseViewModel() {

    private val vocabulariesLiveData = MutableLiveData<List<Vocabulary>>()
    /**
     * Mirrors the private mutable source through emitSource, so outside code can observe but not
     * post.
     */
    val vocabularies = liveData { emitSource(vocabulariesLiveData) }

    // Mastered words are stored under the book name with a "Mastered" suffix
    fun obtainMastered(name:String) = launch(handler) {
       // For example, a book named "CET4" reads the key "CET4Mastered".
       val list= quick.decodeList<Vocabulary>(name+"Mastered")
        vocabulariesLiveData.postValue(list)
    }

}
