/*
 * Wraps a message-count payload with a message and return code; PaperParcel writes the nested data
 * bean through its own parcel form.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc: 消息中心消息类型统计
 */
@PaperParcel
data class MessageStatusCountInfo(val data: MessageStatusCountInfoDataBean,
                                  val message: String,
                                  val returnCode: String) : PaperParcelable {
  companion object {
    /**
     * Exposed as a static field so Android can find it.
     */
    @JvmField
   val CREATOR: Parcelable.Creator<MessageStatusCountInfo> = PaperParcelMessageStatusCountInfo.CREATOR
  }

}
