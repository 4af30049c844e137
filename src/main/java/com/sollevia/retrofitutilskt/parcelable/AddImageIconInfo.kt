/*
 * Parcelable holder for an optional tips string, empty by default, whose creator comes from
 * PaperParcel's generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AddImageIconInfo(val tips: String? = "") : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddImageIconInfo> = PaperParcelAddImageIconInfo.CREATOR
    }
}
