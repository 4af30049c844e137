/*
 * Parcelable holder for one optional tips string, which defaults to empty and may also be null.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class FootViewInfo(val tips: String? = "") : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FootViewInfo> = PaperParcelFootViewInfo.CREATOR
    }
}
