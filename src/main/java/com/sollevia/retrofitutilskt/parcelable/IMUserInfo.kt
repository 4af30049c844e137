/*
 * Holds an IM result code, token and user id, made Parcelable through PaperParcel-generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc: IM 返回的用户对象
 */
@PaperParcel
data class IMUserInfo(val code: Int,
                      val token: String,
                      val userId: String) : PaperParcelable {

  companion object {
    /**
     * Android finds CREATOR as a static field when unparceling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<IMUserInfo> = PaperParcelIMUserInfo.CREATOR
  }
}
