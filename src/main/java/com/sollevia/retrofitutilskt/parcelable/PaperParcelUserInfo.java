/*
 * Writes UserInfo into a Parcel as a nested UserInfoDataBean, an int error code and a string
 * message, and rebuilds it from them in the same order. The shared dataAdapter handles the nested
 * object in both directions.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link UserInfo}. */
final class PaperParcelUserInfo {
  /**
   * One adapter instance shared by CREATOR and writeToParcel for the nested data field.
   */
  static final TypeAdapter<UserInfoDataBean> dataAdapter =
      new ParcelableAdapter<UserInfoDataBean>(null);

  private PaperParcelUserInfo() {}

  static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel source) {
      UserInfoDataBean data00;
      data00 = dataAdapter.readFromParcel(source);
      int errcode01;
      // Read raw with readInt, matching the dest.writeInt call in writeToParcel.
      errcode01 = source.readInt();
      String errmsg02;
      errmsg02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UserInfo(
          data00,
          errcode01,
          errmsg02
        );
    }

    @Override public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  static void writeToParcel(UserInfo value, Parcel dest, int flags) {
    dataAdapter.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
