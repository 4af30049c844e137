/*
 * Holds one system user record with all fields non-null, and passes it between Android components
 * as a Parcel through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
 data class SysUserVO(
        val createId: Int,
        val createTime: String,
        val departmentId: Int,
        val email: String,
        val id: Int,
        val isdel: Int,
        val lastLoginTime: String,
        val mobile: String,
        val organizationId: Int,
        val password: String,
        val positionId: Int,
        val remark: String,
        val sex: Int,
        val status: Int,
        val tel: String,
        val trueName: String,
        val userName: String,
        val work: Int
):PaperParcelable{
    companion object {
        /**
         * Points at the creator that PaperParcel generates, so changing the constructor fields
         * needs a rebuild to regenerate it.
         */
        @JvmField val CREATOR: Parcelable.Creator<SysUserVO> = PaperParcelSysUserVO.CREATOR
    }
}
