/*
 * Holds a list of NearbyInfoDataBean with a message and returnCode, made Parcelable by PaperParcel
 * so Android can pass it in an Intent or Bundle.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * data class 转 Parcelable 的时空隧道。 时空隧道已成功连接！！
 */
@PaperParcel
data class NearbyDetailInfo(val data: List<NearbyInfoDataBean>,
                      val message: String,
                      val returnCode: String//返回代码
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR = PaperParcelNearbyDetailInfo.CREATOR
    }
}
