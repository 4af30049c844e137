package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/** Manages access to fields in {@link WechatPayInfo}. */
final class PaperParcelWechatPayInfo {
  static final a_2<WechatPayInfoDataBean> dataAdapter =
      new b_2<WechatPayInfoDataBean>(null);

  private PaperParcelWechatPayInfo() {}

  static final Parcelable.Creator<WechatPayInfo> CREATOR = new Parcelable.Creator<WechatPayInfo>() {
    @Override public WechatPayInfo createFromParcel(Parcel source) {
      WechatPayInfoDataBean data00;
      // Reads follow writeToParcel: data, message, returnCode, then totalCount. totalCount comes
      // after the strings, so it must stay last on both sides.
      data00 = dataAdapter.a(source);
      String message01;
      message01 = d.a.a(source);
      String returnCode02;
      returnCode02 = d.a.a(source);
      int totalCount03;
      totalCount03 = source.readInt();
      return new WechatPayInfo(
          data00,
          message01,
          returnCode02,
          totalCount03
        );
    }

    @Override public WechatPayInfo[] newArray(int size) {
      return new WechatPayInfo[size];
    }
  };

  static void writeToParcel(WechatPayInfo value, Parcel dest, int flags) {
    // New fields belong in the same slot here and in createFromParcel; the two lists together
    // define the format.
    dataAdapter.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    d.a.a(value.getReturnCode(), dest, flags);
    dest.writeInt(value.getTotalCount());
  }
}
