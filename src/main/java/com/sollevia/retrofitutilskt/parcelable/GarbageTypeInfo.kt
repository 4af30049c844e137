/*
 * Parcelable response pairing its data bean with an error code and message.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * 垃圾分类信息
 */
@PaperParcel
data class GarbageTypeInfo(
        val data: GarbageTypeInfoDataBean,
        val errcode: Int,
        val errmsg: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GarbageTypeInfo> = PaperParcelGarbageTypeInfo.CREATOR
    }
}
