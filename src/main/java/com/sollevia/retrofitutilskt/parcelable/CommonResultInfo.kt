/*
 * Carries an error code and an error message, and is made Parcelable through PaperParcel so it can
 * be passed in a Parcel or Bundle.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CommonResultInfo(val errCode: Int, //错误码
                            val errMessage: String //错误信息
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonResultInfo> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCommonResultInfo.CREATOR
    }
}
