/*
 * Holds one word entry as read from the vocabulary table and lets it travel between components as
 * a Parcelable.
 */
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

    /**
     * The seven fields are written in constructor order, and createFromParcel reads them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(chapter)
        dest.writeString(word)
        dest.writeString(phonetic)
        dest.writeString(meaning)
        dest.writeString(mp3Url)
    }

    companion object CREATOR : Parcelable.Creator<Vocabulary> {
        override fun createFromParcel(parcel: Parcel): Vocabulary {
            // The !! throws on a null string, but writeToParcel never writes one, because every
            // field is non-null.
            return Vocabulary(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Vocabulary?> {
            return arrayOfNulls(size)
        }
    }
}
