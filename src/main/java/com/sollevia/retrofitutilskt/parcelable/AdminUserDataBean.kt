/*
 * Parcelable wrapper around one SysUserVO, whose Android CREATOR field points at PaperParcel's
 * generated creator.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AdminUserDataBean(val sysUserVO: SysUserVO) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdminUserDataBean> = PaperParcelAdminUserDataBean.CREATOR
    }
}
