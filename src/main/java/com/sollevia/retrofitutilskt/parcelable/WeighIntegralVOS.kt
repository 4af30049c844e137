/*
 * Groups ids, integral, metering units, title, limit, type and wxpicUrl into one
 * PaperParcel-backed Parcelable. isCheck is the only var, and changing it also changes equals and
 * hashCode, since data classes compare their constructor properties.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WeighIntegralVOS(
        val bakType: Int,
        val groupId: Int,
        val id: Int,
        val integral: Int,
        val meteringUnits: String,
        val rubbishId: Int,
        val title: String,
        val toplimit: Int,
        val type: String,
        val wxpicUrl: String,
        var isCheck: Boolean
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeighIntegralVOS> = PaperParcelWeighIntegralVOS.CREATOR
    }
}
