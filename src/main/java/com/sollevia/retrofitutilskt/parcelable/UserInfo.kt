/*
 * Login response holding the user data with an error code and an error message.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * 用戶登錄信息
 */
@PaperParcel
data class UserInfo(val data: UserInfoDataBean, val errcode: Int, val errmsg: String) : PaperParcelable {
    companion object {
        /**
         * Reading a parcel back also rebuilds the nested data bean, so that bean must stay
         * parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = PaperParcelUserInfo.CREATOR
    }
}
