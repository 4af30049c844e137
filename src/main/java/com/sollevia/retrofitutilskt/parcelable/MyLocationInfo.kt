/*
 * A mutable latitude and longitude pair, parcelled by PaperParcel-generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Fields are var, so changing them alters equals and hashCode.
 */
@PaperParcel
data class MyLocationInfo(var latitude: Double, var longitude: Double) : PaperParcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyLocationInfo> = PaperParcelMyLocationInfo.CREATOR
  }
}
