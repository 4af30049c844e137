/*
 * Wraps one settlement payload with an error code and message, and is parcelable via PaperParcel
 * so it can travel in a Bundle or Intent.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SettlementInfo(val data: SettlementInfoDataBean,
                          val errcode: Int,
                          val errmsg: String): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettlementInfo> = PaperParcelSettlementInfo.CREATOR
    }
}
