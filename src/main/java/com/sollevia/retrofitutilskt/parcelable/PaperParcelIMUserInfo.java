/*
 * Converts an IMUserInfo to and from a Parcel as an int code followed by the token and userId
 * strings, read back in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelIMUserInfo {

  private PaperParcelIMUserInfo() {
  }

  static final Parcelable.Creator<IMUserInfo> CREATOR = new Parcelable.Creator<IMUserInfo>() {
    @Override public IMUserInfo createFromParcel(Parcel in) {
      int code = in.readInt();
      String token = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // token and userId are both strings, so swapping these two reads would not fail; it would
      // silently exchange the values.
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new IMUserInfo(code, token, userId);
    }

    @Override public IMUserInfo[] newArray(int size) {
      return new IMUserInfo[size];
    }
  };

  static void writeToParcel(IMUserInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getToken(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, flags);
  }
}
