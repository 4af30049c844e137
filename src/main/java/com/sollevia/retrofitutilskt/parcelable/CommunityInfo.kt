/*
 * Wraps a single CommunityInfoDataBean with errcode and errmsg, and hands Parcelable creation to
 * PaperParcelCommunityInfo.CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CommunityInfo(val data: CommunityInfoDataBean,
                         val errcode: Int, //errcode
                         val errmsg: String //errmsg
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityInfo> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCommunityInfo.CREATOR
    }
}
