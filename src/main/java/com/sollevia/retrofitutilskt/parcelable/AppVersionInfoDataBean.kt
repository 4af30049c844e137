/*
 * Holds app version fields as an immutable value that PaperParcel's generated code can write to
 * and read back from an Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AppVersionInfoDataBean(
    val url: String,
    val versionDesc: String,
    val version: String,
    val isUpdate: Boolean,
    val versionName: String

) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppVersionInfoDataBean> = PaperParcelAppVersionInfoDataBean.CREATOR
    }
}
