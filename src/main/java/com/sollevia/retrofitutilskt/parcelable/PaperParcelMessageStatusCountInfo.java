/*
 * Converts a MessageStatusCountInfo to and from a Parcel. The nested data bean goes first through
 * a Parcelable adapter, then the message and returnCode strings follow. returnCode is a string, so
 * both sides handle it through the string adapter rather than readInt and writeInt.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMessageStatusCountInfo {

  private PaperParcelMessageStatusCountInfo() {
  }

  static final TypeAdapter<MessageStatusCountInfoDataBean> dataCodec = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<MessageStatusCountInfo> CREATOR = new Parcelable.Creator<MessageStatusCountInfo>() {
    @Override public MessageStatusCountInfo createFromParcel(Parcel in) {
      MessageStatusCountInfoDataBean data = dataCodec.readFromParcel(in);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new MessageStatusCountInfo(data, message, returnCode);
    }

    @Override public MessageStatusCountInfo[] newArray(int size) {
      return new MessageStatusCountInfo[size];
    }
  };

  /**
   * The write order of data, message and returnCode is the exact layout CREATOR expects to read.
   */
  static void writeToParcel(MessageStatusCountInfo value, Parcel dest, int flags) {
    dataCodec.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
