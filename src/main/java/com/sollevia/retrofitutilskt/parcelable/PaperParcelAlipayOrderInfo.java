/*
 * Parcel support for AlipayOrderInfo, which stores three strings: data, message and returnCode, in
 * that order. createFromParcel reads three strings left to right in the constructor call, so a
 * value only reaches the right parameter while that parameter order matches the order written.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAlipayOrderInfo {
  static final Parcelable.Creator<AlipayOrderInfo> CREATOR =
      new Parcelable.Creator<AlipayOrderInfo>() {
        @Override public AlipayOrderInfo createFromParcel(Parcel source) {
          AlipayOrderInfo target =
              new AlipayOrderInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(source), StaticAdapters.STRING_ADAPTER.readFromParcel(source), StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public AlipayOrderInfo[] newArray(int size) {
          return new AlipayOrderInfo[size];
        }
      };

  private PaperParcelAlipayOrderInfo() {
  }

  static void writeToParcel(AlipayOrderInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
