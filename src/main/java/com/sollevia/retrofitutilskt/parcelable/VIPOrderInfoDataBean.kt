/*
 * Holds the core VIP order details: the id, the order number and the total price.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class VIPOrderInfoDataBean(val orderId: Int, val orderNum: String, val totalPrice: Double) : PaperParcelable {
    companion object {
        /**
         * Adding or removing a constructor field regenerates this creator on the next build.
         */
        @JvmField val CREATOR:Parcelable.Creator<VIPOrderInfoDataBean> = PaperParcelVIPOrderInfoDataBean.CREATOR
    }
}
