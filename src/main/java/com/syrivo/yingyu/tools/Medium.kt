/*
 * Wraps a list of Parcelable items as one Parcelable. writeToParcel writes the item count and then
 * each item, and the Creator reads them back in that same order to rebuild the list.
 */
package com.syrivo.yingyu.tools

import android.os.Parcel
import android.os.Parcelable

data class Medium<T : Parcelable>(val data: List<T>) : Parcelable {
    class Creator : Parcelable.Creator<Medium<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): Medium<Parcelable> {
            val size = parcel.readInt()
            val data = ArrayList<Parcelable?>(size)
            // Each item is read with Medium's class loader, so item classes must be loadable by
            // it. A null item written by writeParcelable comes back as null.
            repeat(size) { data.add(parcel.readParcelable<Parcelable>(Medium::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            return Medium(data as List<Parcelable>)
        }

        override fun newArray(size: Int): Array<Medium<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        for (item in data) {
            dest.writeParcelable(item,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
