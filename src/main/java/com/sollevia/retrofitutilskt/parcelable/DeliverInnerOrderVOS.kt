/*
 * Immutable Parcelable record of seven values, six of them strings; PaperParcel generates its
 * parceling code at compile time.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * This annotation makes PaperParcel emit PaperParcelDeliverInnerOrderVOS, which the companion's
 * CREATOR refers to.
 */
@PaperParcel
data class DeliverInnerOrderVOS(
        val countType: Int,
        val innerTypeName: String,
        val money: String,
        val rewardMoney: String,
        val rewardScore: String,
        val scope: String,
        val weight: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverInnerOrderVOS> = PaperParcelDeliverInnerOrderVOS.CREATOR
    }
}
