/*
 * Pairs an event index with a staff name that may be null, and makes the pair parcelable through
 * PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StaffEventInfo(
        val eventIndex: String,
        val staffName: String?
) :PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StaffEventInfo> = PaperParcelStaffEventInfo.CREATOR
    }
}
