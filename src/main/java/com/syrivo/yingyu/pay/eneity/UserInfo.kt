package com.syrivo.yingyu.pay.eneity

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in account as the server sends it; phone is blank until a number is bound.
 */
data class UserInfo(val user_id: Int, val phone: String, val vip_info: VipInfo) : Parcelable {
    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Same order as writeToParcel.
            return UserInfo(
                parcel.readInt(),
                parcel.readString() ?: "",
                VipInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(user_id)
        dest.writeString(phone)
        dest.writeInt(vip_info.vip_type)
        dest.writeInt(vip_info.status)
        dest.writeInt(vip_info.days)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}

/**
 * All three must be positive for the account to count as VIP.
 */
data class VipInfo(val vip_type: Int, val status: Int, val days: Int)
