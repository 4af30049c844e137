/*
 * Carries one settlement record between Android components by writing its fields to a Parcel with
 * PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SettlementInfoDataBean(
    val customerMobile: String,
    val garbageType: String,
    val integralRule: String,
    val operationTime: String,
    val score: Int,
    val topLimit: Int,
    val userName: String,
    val weight: String
):PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettlementInfoDataBean> = PaperParcelSettlementInfoDataBean.CREATOR
    }
}
