/*
 * Wraps a list of WeighUnitsVOSBean as a Parcelable; PaperParcel generates the code that writes
 * and restores it.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CommunityInfoDataBean(val weighUnitsVOS: List<WeighUnitsVOSBean>) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityInfoDataBean> = PaperParcelCommunityInfoDataBean.CREATOR
    }

}
