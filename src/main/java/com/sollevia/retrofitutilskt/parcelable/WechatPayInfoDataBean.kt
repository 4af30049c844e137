/*
 * Carries a code URL, nonce, sign type, prepay id, timestamp and user token as one
 * PaperParcel-backed Parcelable, nested as WechatPayInfo's data.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WechatPayInfoDataBean(
        val codeUrl: String,
        val nonceStr: String,
        val signType: String,
        val prepayId: String,
        val timeStamp: Int,
        val userToken: String
) : PaperParcelable {
    companion object {
        /**
         * Static via JvmField so Android can find the Parcel creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WechatPayInfoDataBean> = PaperParcelWechatPayInfoDataBean.CREATOR
    }
}
