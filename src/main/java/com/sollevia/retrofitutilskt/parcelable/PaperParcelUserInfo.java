package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/** Manages access to fields in {@link UserInfo}. */
final class PaperParcelUserInfo {
  /**
   * One static adapter serves both the read and write paths for the nested bean.
   */
  static final a_2<UserInfoDataBean> dataAdapter =
      new b_2<UserInfoDataBean>(null);

  private PaperParcelUserInfo() {}

  static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel source) {
      UserInfoDataBean data00;
      // Read order mirrors writeToParcel: data, then errcode as a raw int, then errmsg.
      data00 = dataAdapter.a(source);
      int errcode01;
      errcode01 = source.readInt();
      String errmsg02;
      errmsg02 = d.a.a(source);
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

  /**
   * The order of these writes is the wire format.
   */
  static void writeToParcel(UserInfo value, Parcel dest, int flags) {
    dataAdapter.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
