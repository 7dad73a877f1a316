/*
 * Loads the words of one book type from the database and records words the user marks as known.
 * obtainLearns posts the query result into a private MutableLiveData, which vocabularies
 * republishes through a liveData builder. knowVocabulary appends the word to a stored list under
 * "<type>Mastered" and adds one to the learned count of the Book stored under the type itself.
 * Both run as coroutines with the shared handler.
 */
package com.syrivo.yingyu.ui.vocabulary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.tools.Quick
import com.syrivo.yingyu.ui.books.complete.Book
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VocabularyViewModel(private val quick: Quick, private val db: AppDatabase) :
    BaseViewModel() {
    private val vocabularyLiveData = MutableLiveData<List<Vocabulary>>()
    /**
     * emitSource forwards every value later posted to vocabularyLiveData while vocabularies is
     * observed.
     */
    val vocabularies: LiveData<List<Vocabulary>> = liveData { emitSource(vocabularyLiveData) }

    fun obtainLearns(name: String) = launch(handler) {
        // postValue is safe from any thread, so the coroutine's dispatcher does not matter here.
        vocabularyLiveData.postValue(db.vocabularyDao().obtainByType(name))
    }

    fun knowVocabulary(vocabulary: Vocabulary) = launch(handler) {
        // Mastered words are stored per book type under "<type>Mastered"
        val key = "${vocabulary.type}Mastered"
        val vocabularies = quick.decodeList<Vocabulary>(key).toMutableList()
        // No duplicate check, so marking the same word twice stores it twice and counts it twice.
        vocabularies.add(vocabulary)
        quick.encode(key, vocabularies)
        // If no Book is stored under this type, the learned count is left unchanged.
        val book = quick.decodeParcelable(vocabulary.type, Book::class.java)
        book?.apply {
            learned += 1
            quick.encode(vocabulary.type, this)
        }
    }
}
