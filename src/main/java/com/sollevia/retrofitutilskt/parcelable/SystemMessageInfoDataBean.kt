/*
 * Carries one system message so it can travel in an Intent or Bundle as a Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * 系统消息
 */
@PaperParcel
data class SystemMessageInfoDataBean(
    val addTime: String,
    val content: String,
    val id: Int,
    val isRead: Int,
    val title: String,
    val type: String) : PaperParcelable {
    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR:Parcelable.Creator<SystemMessageInfoDataBean> = PaperParcelSystemMessageInfoDataBean.CREATOR
    }
}
