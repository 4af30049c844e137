/*
 * VIP order response holding the order details with a message and a return code, parcelled
 * together.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
/**
 * vip订单信息
 */
data class VIPOrderInfo(val data: VIPOrderInfoDataBean, val message: String, val returnCode: String): PaperParcelable {
    companion object {
        /**
         * The static field must be named CREATOR, because that is the name Android's Parcel reads.
         */
        @JvmField val CREATOR:Parcelable.Creator<VIPOrderInfo> = PaperParcelVIPOrderInfo.CREATOR
    }
}
