/*
 * Parcelable holding three non-null strings, data, message and returnCode, and Android finds its
 * parceling through the @JvmField CREATOR from PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AlipayOrderInfo(
        val data: String,
        val message: String,
        val returnCode: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlipayOrderInfo> = PaperParcelAlipayOrderInfo.CREATOR
    }
}
