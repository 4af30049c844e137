/*
 * Wraps the logged-in user's BcustomerVO so it can be parcelled inside UserInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * 用戶信息
 */
@PaperParcel
data class UserInfoDataBean(val bcustomerVO: BcustomerVO) : PaperParcelable {
    companion object {
        /**
         * Generation only succeeds while BcustomerVO is a type PaperParcel can write.
         */
        @JvmField val CREATOR:Parcelable.Creator<UserInfoDataBean> = PaperParcelUserInfoDataBean.CREATOR
    }
}
