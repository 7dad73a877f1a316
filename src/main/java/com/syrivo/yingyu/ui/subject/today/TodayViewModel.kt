/*
 * Loads a random sample of entries for one book from the database on a coroutine and exposes it as
 * observable data.
 */
package com.syrivo.yingyu.ui.subject.today

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TodayViewModel(private val quick: Quick, private val db: AppDatabase) : BaseViewModel() {

    private val vocabularies = MutableLiveData<List<Vocabulary>>()

    val todayVocabularies: LiveData<List<Vocabulary>> = liveData {
        // Forwards every value posted to the private holder, so only this class can change what
        // observers see.
        emitSource(vocabularies)
    }

    fun obtainToday(name: String): Job = launch(handler) {
        val dao = db.vocabularyDao()
        // pick up to 20 random words of the given book
        val data = dao.obtainByType(name).shuffled().take(20)
        vocabularies.postValue(data)
    }
}
