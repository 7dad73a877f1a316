package com.syrivo.yingyu.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A course (pid set) or an article (url set). imageRes is reassigned when a course is saved.
 */
data class ItemData(
    val title: String,
    val subTitle: String?,
    var imageRes: Int,
    val score: Float,
    val pid: String?,
    val url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields must be written in exactly the order createFromParcel reads them.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(title)
        p0.writeString(subTitle)
        p0.writeInt(imageRes)
        p0.writeFloat(score)
        p0.writeString(pid)
        p0.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(p0: Parcel): ItemData {
            return ItemData(
                p0.readString()!!, p0.readString(), p0.readInt(),
                p0.readFloat(), p0.readString(), p0.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
