/*
 * Runs read-only queries on the vocabulary table of the helper it is given and maps each cursor
 * into Kotlin values. Each query closes its cursor through use, also on the early return.
 */
package com.syrivo.yingyu.db

import android.database.sqlite.SQLiteOpenHelper

class VocabularyDao(private val helper: SQLiteOpenHelper) {

    /**
     * 词书名称，按词书在数据文件中首次出现的顺序，与 bookImages 一一对应
     */
    fun obtainTypes(): List<String> {
        // Grouping by type and sorting on MIN(id) orders books by their first row, and LIMIT keeps
        // at most 15 names.
        helper.readableDatabase.rawQuery(
            "SELECT type FROM vocabulary GROUP BY type ORDER BY MIN(id) LIMIT 15", null
        ).use { cursor ->
            val types = ArrayList<String>()
            while (cursor.moveToNext()) types.add(cursor.getString(0))
            return types
        }
    }

    fun obtainCountByType(name: String): Int {
        helper.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM vocabulary WHERE type = ?", arrayOf(name)
        ).use { cursor ->
            cursor.moveToFirst()
            // COUNT(*) always yields one row, so moveToFirst succeeds; an unknown name gives 0.
            return cursor.getInt(0)
        }
    }

    fun obtainByType(name: String): List<Vocabulary> {
        helper.readableDatabase.rawQuery(
            "SELECT id, type, chapter, word, phonetic, meaning, mp3Url FROM vocabulary WHERE type = ? ORDER BY id",
            arrayOf(name)
        ).use { cursor ->
            val list = ArrayList<Vocabulary>()
            while (cursor.moveToNext()) {
                // Column positions 0 to 6 follow the select list, which matches the Vocabulary
                // constructor order.
                list.add(
                    Vocabulary(
                        cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6)
                    )
                )
            }
            return list
        }
    }
}
