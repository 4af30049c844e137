/*
 * Parcels WechatPayInfo as a nested WechatPayInfoDataBean, a message, a return code and an int
 * total count, and rebuilds it through the four-argument constructor. Reads and writes follow the
 * same sequence, because a Parcel holds values by position with no field names.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link WechatPayInfo}. */
final class PaperParcelWechatPayInfo {
  /**
   * Shared adapter for the nested payment data, used by createFromParcel and writeToParcel alike.
   */
  static final TypeAdapter<WechatPayInfoDataBean> dataAdapter =
      new ParcelableAdapter<WechatPayInfoDataBean>(null);

  private PaperParcelWechatPayInfo() {}

  static final Parcelable.Creator<WechatPayInfo> CREATOR = new Parcelable.Creator<WechatPayInfo>() {
    @Override public WechatPayInfo createFromParcel(Parcel source) {
      WechatPayInfoDataBean data00;
      data00 = dataAdapter.readFromParcel(source);
      String message01;
      message01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode02;
      returnCode02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int totalCount03;
      // The count comes last on both sides; reading it before the strings would misread their
      // bytes as an int.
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
    dataAdapter.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
    dest.writeInt(value.getTotalCount());
  }
}
