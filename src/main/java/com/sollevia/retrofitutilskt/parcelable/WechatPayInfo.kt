/*
 * Holds a data bean, message, return code and total count as one PaperParcel-backed Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WechatPayInfo(
        val data: WechatPayInfoDataBean,
        val message: String,
        val returnCode: String,
        val totalCount: Int
) : PaperParcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, as Android's Parcel reading requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WechatPayInfo> = PaperParcelWechatPayInfo.CREATOR
    }
}
