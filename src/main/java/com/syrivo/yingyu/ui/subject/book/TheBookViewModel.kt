/*
 * Loads one book's words from the database in a coroutine and publishes them. Results go into a
 * private MutableLiveData, which the public LiveData forwards through emitSource.
 */
package com.syrivo.yingyu.ui.subject.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TheBookViewModel(private val quick: Quick, private val db: AppDatabase): BaseViewModel() {

  private val vocabulariesLiveData = MutableLiveData<List<Vocabulary>>()
  val vocabularies: LiveData<List<Vocabulary>> = liveData {
    emitSource(vocabulariesLiveData)
  }

  fun obtainVocabularies(name: String): Job = launch(handler) {
    // postValue allows the result to be delivered from a background thread; each call replaces the
    // previous list.
    vocabulariesLiveData.postValue(db.vocabularyDao().obtainByType(name))
  }

}
