/*
 * Keeps the list of books marked as mine. obtainMyBooks decodes each stored type into a Book,
 * skips the ones that fail, and publishes the marked ones. cancelCollect clears a book's mark and
 * saves it again under its name.
 */
package com.syrivo.yingyu.ui.books.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.tools.Quick
import com.syrivo.yingyu.ui.books.complete.Book
import kotlinx.coroutines.launch

class MyBookViewModel(private val db: AppDatabase, private val quick: Quick) : BaseViewModel() {
    /**
     * The liveData block runs only once it is observed, which is after construction, so
     * booksLiveData is already set even though it is declared below.
     */
    val myBooks = liveData { emitSource(booksLiveData) }
    private val booksLiveData = MutableLiveData<List<Book>>()

    fun obtainMyBooks() = launch(handler) {
        val types = db.vocabularyDao().obtainTypes()
        val books = types.mapNotNull { quick.decodeParcelable(it, Book::class.java) }
        booksLiveData.postValue(books.filter { it.isMy })
    }

    fun cancelCollect(book: Book) = launch(handler) {
        book.isMy = false
        quick.encode(book.name, book)
    }
}
