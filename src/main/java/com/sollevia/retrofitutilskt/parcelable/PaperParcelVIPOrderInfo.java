package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/** Manages access to fields in {@link VIPOrderInfo}. */
final class PaperParcelVIPOrderInfo {
  static final a_2<VIPOrderInfoDataBean> dataAdapter =
      new b_2<VIPOrderInfoDataBean>(null);

  private PaperParcelVIPOrderInfo() {}

  static final Parcelable.Creator<VIPOrderInfo> CREATOR = new Parcelable.Creator<VIPOrderInfo>() {
    @Override public VIPOrderInfo createFromParcel(Parcel source) {
      VIPOrderInfoDataBean dataBean00;
      // Read sequence must match writeToParcel: nested bean, then message, then returnCode. The
      // value written from getData is read back as dataBean.
      dataBean00 = dataAdapter.a(source);
      String message01;
      message01 = d.a.a(source);
      String returnCode02;
      returnCode02 = d.a.a(source);
      return new VIPOrderInfo(
          dataBean00,
          message01,
          returnCode02
        );
    }

    @Override public VIPOrderInfo[] newArray(int size) {
      return new VIPOrderInfo[size];
    }
  };

  /**
   * Any added field must be written and read at the same position in both methods.
   */
  static void writeToParcel(VIPOrderInfo value, Parcel dest, int flags) {
    dataAdapter.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    d.a.a(value.getReturnCode(), dest, flags);
  }
}
