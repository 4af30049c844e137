/*
 * Parcelable item carrying an inner order number and a weight, with image type defaulting to zero.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DumpItemInfo(
        var innerOrder: Int,
        var weight: Int,
        var imageType: Int = 0
) : PaperParcelable {
    companion object {
        /**
         * The generated adapter rebuilds instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<DumpItemInfo> = PaperParcelDumpItemInfo.CREATOR
    }
}
