package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelMessageStatusCountInfo {

  private PaperParcelMessageStatusCountInfo() {
  }

  static final a_2<MessageStatusCountInfoDataBean> dataCodec = new b_2<>(null);

  /**
   * Here returnCode is a String, not an int as in the errcode wrappers. The order is data,
   * message, returnCode, and message and returnCode must not swap, since both are strings.
   */
  static final Parcelable.Creator<MessageStatusCountInfo> CREATOR = new Parcelable.Creator<MessageStatusCountInfo>() {
    @Override public MessageStatusCountInfo createFromParcel(Parcel in) {
      MessageStatusCountInfoDataBean data = dataCodec.a(in);
      String message = d.a.a(in);
      String returnCode = d.a.a(in);
      return new MessageStatusCountInfo(data, message, returnCode);
    }

    @Override public MessageStatusCountInfo[] newArray(int size) {
      return new MessageStatusCountInfo[size];
    }
  };

  static void writeToParcel(MessageStatusCountInfo value, Parcel dest, int flags) {
    dataCodec.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    d.a.a(value.getReturnCode(), dest, flags);
  }
}
