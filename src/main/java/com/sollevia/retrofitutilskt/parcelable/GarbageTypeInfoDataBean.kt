/*
 * Parcelable payload wrapping a single list of WeighIntegralVOS entries, read and written by the
 * generated PaperParcel adapter.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GarbageTypeInfoDataBean(val weighIntegralVOS: List<WeighIntegralVOS>) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GarbageTypeInfoDataBean> = PaperParcelGarbageTypeInfoDataBean.CREATOR
    }
}
