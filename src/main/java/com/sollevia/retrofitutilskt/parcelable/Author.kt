/*
 * Holds an author's profile fields as an immutable parcelable value; isVip is its only nullable
 * field.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Author(
    val area: String,
    val city: String,
    val headImg: String,
    val nickName: String,
    val province: String,
    val userPhone: String,
    val userId: Int,
    val isVip: String?,
    val userSex: String

) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Author> = PaperParcelAuthor.CREATOR
    }
}
