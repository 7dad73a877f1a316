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
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(imageRes)
        dest.writeFloat(score)
        dest.writeString(pid)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(
                parcel.readString()!!, parcel.readString(), parcel.readInt(),
                parcel.readFloat(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
