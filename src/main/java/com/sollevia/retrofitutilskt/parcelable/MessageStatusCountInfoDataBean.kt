/*
 * Carries the unread message count nested inside MessageStatusCountInfo, parcelled via
 * PaperParcel-generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc: 消息中心消息类型统计
 */
@PaperParcel
data class MessageStatusCountInfoDataBean(val unReadMsgCount: Int) : PaperParcelable {
  companion object {
   @JvmField
   val CREATOR: Parcelable.Creator<MessageStatusCountInfoDataBean> = PaperParcelMessageStatusCountInfoDataBean.CREATOR
  }

}
