/*
 * Holds date, time and week strings, parcelled by PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Fields default to empty strings but stay nullable, so readers must still handle null.
 */
@PaperParcel
data class MobileTimeInfo(val date: String? = "",
                          val time: String? = "",
                          val week: String? = "") : PaperParcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MobileTimeInfo> = PaperParcelMobileTimeInfo.CREATOR
  }
}
