/*
 * Opens a SQLite file, vocabulary.db, with one vocabulary table that is filled from a bundled
 * tab-separated asset when the file is first created. It hands out that table through one shared
 * VocabularyDao. getInstance builds a single helper and keeps the application context.
 */
package com.syrivo.yingyu.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 词库数据库，首次创建时导入 assets/vocabulary.tsv
 */
class AppDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "vocabulary.db", null, 1) {

    private val dao = VocabularyDao(this)

    fun vocabularyDao() = dao

    /**
     * Runs inside the helper's transaction. The file's first line is its header; each other line
     * is type, chapter, word, phonetic, meaning and mp3Url, separated by tabs.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE vocabulary (id INTEGER PRIMARY KEY, type TEXT NOT NULL, " +
                    "chapter TEXT NOT NULL, word TEXT NOT NULL, phonetic TEXT NOT NULL, " +
                    "meaning TEXT NOT NULL, mp3Url TEXT NOT NULL)"
        )
        context.assets.open("vocabulary.tsv").bufferedReader().useLines { lines ->
            lines.drop(1).forEach {
                // Each line must split into exactly six fields, one per placeholder; id is left
                // out, so SQLite gives rows increasing ids in file order.
                db.execSQL(
                    "INSERT INTO vocabulary (type, chapter, word, phonetic, meaning, mp3Url) VALUES (?, ?, ?, ?, ?, ?)",
                    it.split('\t').toTypedArray()
                )
            }
        }
    }

    /**
     * At version 1 there is nothing to migrate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked read skips the lock once an instance exists, and the second read inside the
         * lock stops two threads from each building a helper.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
        }
    }
}
