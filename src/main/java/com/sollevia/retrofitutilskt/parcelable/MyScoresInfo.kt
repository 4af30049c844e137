/*
 * Wraps a score payload with an error code and message; PaperParcel parcels it, nesting the data
 * bean.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc: 我的积分
 */
@PaperParcel
data class MyScoresInfo(val data: MyScoresInfoDataBean,
                        val errcode: Int,
                        val errmsg: String) : PaperParcelable {
  companion object {
    /**
     * Static field for Android's CREATOR lookup.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MyScoresInfo> = PaperParcelMyScoresInfo.CREATOR
  }
}
