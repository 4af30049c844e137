/*
 * Pairs a unit name with its own id and an integralRuleId as a PaperParcel-backed Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WeighUnitsVOSBean(
        val id: Int,
        val integralRuleId: Int,
        val unitName: String
) : PaperParcelable {
    companion object {
        /**
         * JvmField keeps CREATOR static for Android's Parcel reading.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeighUnitsVOSBean> = PaperParcelWeighUnitsVOSBean.CREATOR
    }
}
