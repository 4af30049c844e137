/*
 * Converts a MessageStatusCountInfoDataBean to and from a Parcel; its single field, the unread
 * message count, travels as one int.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMessageStatusCountInfoDataBean {

  private PaperParcelMessageStatusCountInfoDataBean() {
  }

  static final Parcelable.Creator<MessageStatusCountInfoDataBean> CREATOR =
      new Parcelable.Creator<MessageStatusCountInfoDataBean>() {
        @Override public MessageStatusCountInfoDataBean createFromParcel(Parcel in) {
          // With one value there is no order to match, but any field added later must be read and
          // written at the same position.
          int unReadMsgCount = in.readInt();
          return new MessageStatusCountInfoDataBean(unReadMsgCount);
        }

        @Override public MessageStatusCountInfoDataBean[] newArray(int size) {
          return new MessageStatusCountInfoDataBean[size];
        }
      };

  static void writeToParcel(MessageStatusCountInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getUnReadMsgCount());
  }
}
