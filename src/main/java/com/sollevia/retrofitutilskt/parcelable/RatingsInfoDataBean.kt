/*
 * One rating option, holding a numerical string and a title, made parcelable through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * isSelected is a mutable var that defaults to false and counts in the data class's equals and
 * hashCode, so toggling it changes equality.
 */
@PaperParcel
data class RatingsInfoDataBean(val numerical: String,
                               val title: String,
                               var isSelected: Boolean= false): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsInfoDataBean> = PaperParcelRatingsInfoDataBean.CREATOR
    }
}
