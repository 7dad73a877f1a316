package com.syrivo.yingyu.db

import android.os.Parcel
import android.os.Parcelable

/**
 * 单词，type 为所属词书名称
 */
data class Vocabulary(
    val id: Int,
    val type: String,
    val chapter: String,
    val word: String,
    val phonetic: String,
    val meaning: String,
    val mp3Url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(id)
        p0.writeString(type)
        p0.writeString(chapter)
        p0.writeString(word)
        p0.writeString(phonetic)
        p0.writeString(meaning)
        p0.writeString(mp3Url)
    }

    companion object CREATOR : Parcelable.Creator<Vocabulary> {
        override fun createFromParcel(p0: Parcel): Vocabulary {
            return Vocabulary(
                p0.readInt(), p0.readString()!!, p0.readString()!!, p0.readString()!!,
                p0.readString()!!, p0.readString()!!, p0.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Vocabulary?> {
            return arrayOfNulls(size)
        }
    }
}
