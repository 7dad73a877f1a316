/*
 * Carries rating-dialog settings from AppConfig and can be written to a Parcel. writeToParcel and
 * Creator.createFromParcel share one fixed field order, and the companion exposes a Creator
 * instance as the static CREATOR field.
 */
package com.syrivo.yingyu.pay.eneity

import android.os.Parcel
import android.os.Parcelable

/**
 * Texts of the rating dialog: msg1 title, msg2 message, msg3 negative and msg4 positive button.
 */
data class CommentMsg(
    val type: Int,
    val msg1: String,
    val msg2: String,
    val msg3: String,
    val msg4: String,
    val msg5: String,
    val times: Int,
    val interval: Int,
    val packageName: String,
    val market: String
) : Parcelable {
    class Creator : Parcelable.Creator<CommentMsg> {
        /**
         * A null string is read back as an empty one, so a missing text never throws here.
         */
        override fun createFromParcel(parcel: Parcel): CommentMsg {
            // Same order as writeToParcel.
            return CommentMsg(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<CommentMsg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is one int, five strings, two ints, then two strings; any change breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(msg1)
        dest.writeString(msg2)
        dest.writeString(msg3)
        dest.writeString(msg4)
        dest.writeString(msg5)
        dest.writeInt(times)
        dest.writeInt(interval)
        dest.writeString(packageName)
        dest.writeString(market)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
