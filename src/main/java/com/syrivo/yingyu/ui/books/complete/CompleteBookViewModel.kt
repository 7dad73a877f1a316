/*
 * Loads the book list: type names come from the vocabulary DAO, and each name becomes a Book read
 * from Quick under that name, or built and stored there on first load. collectBook overwrites that
 * stored entry, so the next load returns it.
 */
package com.syrivo.yingyu.ui.books.complete

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.syrivo.yingyu.base.BaseViewModel
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.tools.Quick
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompleteBookViewModel(private val quick: Quick, private val db: AppDatabase) : BaseViewModel() {

    // A getter, so each new view loads the books afresh rather than the progress and collect
    // state of its first load.
    val types: LiveData<List<Book>> get() = liveData(handler) {
        // bookImages is read by position, so it needs an entry for every name returned.
        val books = obtainBookNames().mapIndexed { index, name ->
            obtainBookInfo(name, index)
        }
        emit(books)
    }

    /**
     * 从数据库获取书籍名称
     */
    private suspend fun obtainBookNames() = withContext(handler) { db.vocabularyDao().obtainTypes() }

    private suspend fun obtainBookInfo(name: String, index: Int) = withContext(handler) {
        // A stored Book wins, so the word count is queried only once per name.
        quick.decodeParcelable(name, Book::class.java) ?: run {
            Book(
                name,
                bookImages[index],
                db.vocabularyDao().obtainCountByType(name),
                0,
                false,
                12345
            ).also { quick.encode(name, it) }
        }
    }

    /**
     * 收藏书籍
     */
    fun collectBook(book: Book) = launch(handler) { quick.encode(book.name, book) }

}
