/*
 * Parcelable pairing an AdminUserDataBean payload with an integer errcode and errmsg text,
 * parceled through PaperParcel's generated CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AdminUserInfo(val data: AdminUserDataBean, val errcode: Int, val errmsg: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdminUserInfo> = PaperParcelAdminUserInfo.CREATOR
    }
}
