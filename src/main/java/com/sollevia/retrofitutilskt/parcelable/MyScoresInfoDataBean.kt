/*
 * Holds a mobile number, query time and integer score nested in MyScoresInfo, parcelled by
 * PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MyScoresInfoDataBean(val mobile: String,
                                val queryTime: String,
                                val score: Int) : PaperParcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyScoresInfoDataBean> = PaperParcelMyScoresInfoDataBean.CREATOR
  }
}
