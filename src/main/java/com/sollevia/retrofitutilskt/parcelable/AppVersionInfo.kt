/*
 * Parcelable pairing an AppVersionInfoDataBean payload with errcode and errmsg, where @JvmField
 * makes CREATOR the static field Android's Parcelable lookup requires.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AppVersionInfo(
        val data: AppVersionInfoDataBean,
        val errcode: Int,
        val errmsg: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfo> = PaperParcelAppVersionInfo.CREATOR
    }
}
