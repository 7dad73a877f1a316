/*
 * Describes one word book: its cover, total and learned word counts, whether it is collected, and
 * how many people study it. Text properties feed item binding, and the Parcelable methods let a
 * Book travel in a Bundle.
 */
package com.syrivo.yingyu.ui.books.complete

import android.os.Parcel
import android.os.Parcelable
import com.syrivo.yingyu.R

data class Book(
    val name: String,
    val imageRes: Int,//书籍封面
    val amount: Int,//书籍总词汇数量
    var learned: Int,//书籍已学词汇数量
    var isMy: Boolean = false,//是否为个人已收藏书籍，默认为否
    val number: Int//在学人数
) : Parcelable {
    /**
     * Float division keeps the fraction before scaling, then toInt truncates: 30 learned of 120
     * gives 25.
     */
    val progress get() = (learned.toFloat() / amount * 100).toInt()
    val countText get() = "$learned/${amount}词"
    val numberText get() = "${number}人在学"
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the read order in createFromParcel, or fields land in the
        // wrong properties.
        dest.writeString(name)
        dest.writeInt(imageRes)
        dest.writeInt(amount)
        dest.writeInt(learned)
        dest.writeInt(if (isMy) 1 else 0)
        dest.writeInt(number)
    }

    companion object CREATOR : Parcelable.Creator<Book> {
        /**
         * Reads name, imageRes, amount, learned, isMy (nonzero means true) and number in write
         * order; a null name throws.
         */
        override fun createFromParcel(parcel: Parcel): Book {
            return Book(
                parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt() != 0, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Book?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Cover drawables for books.
 */
val bookImages = arrayListOf(
    R.drawable.aa_ciku_shu1,
    R.drawable.aa_ciku_shu2,
    R.drawable.aa_ciku_shu3,
    R.drawable.aa_ciku_shu4,
    R.drawable.aa_ciku_shu5,
    R.drawable.aa_ciku_shu6,
    R.drawable.aa_ciku_shu7,
    R.drawable.aa_ciku_shu8,
    R.drawable.aa_ciku_shu9,
    R.drawable.aa_ciku_shu10,
    R.drawable.aa_ciku_shu11,
    R.drawable.aa_ciku_shu12,
    R.drawable.aa_ciku_shu13,
    R.drawable.aa_ciku_shu14,
    R.drawable.aa_ciku_shu15,
)
