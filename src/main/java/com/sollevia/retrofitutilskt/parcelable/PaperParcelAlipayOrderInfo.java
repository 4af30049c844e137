package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelAlipayOrderInfo {
  static final Parcelable.Creator<AlipayOrderInfo> CREATOR =
      new Parcelable.Creator<AlipayOrderInfo>() {
        @Override public AlipayOrderInfo createFromParcel(Parcel source) {
          AlipayOrderInfo target =
              new AlipayOrderInfo(d.a.a(source), d.a.a(source), d.a.a(source));
          return target;
        }

        @Override public AlipayOrderInfo[] newArray(int size) {
          return new AlipayOrderInfo[size];
        }
      };

  private PaperParcelAlipayOrderInfo() {
  }

  static void writeToParcel(AlipayOrderInfo value, Parcel dest, int flags) {
    d.a.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    d.a.a(value.getReturnCode(), dest, flags);
  }
}
