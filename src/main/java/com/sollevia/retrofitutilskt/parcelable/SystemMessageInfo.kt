/*
 * Bundles a list of SystemMessageInfoDataBean entries with message and return code strings so
 * PaperParcel can write them into one Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SystemMessageInfo(
        val data: List<SystemMessageInfoDataBean>,
        val message: String,
        val returnCode: String
):PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SystemMessageInfo> = PaperParcelSystemMessageInfo.CREATOR
    }
}
