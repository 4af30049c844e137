/*
 * Converts VIPOrderInfo to and from a Parcel: first the nested VIPOrderInfoDataBean through
 * dataAdapter, then message and return code as strings. Reader and writer follow one fixed order,
 * so a new field has to be added at the same position in both.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link VIPOrderInfo}. */
final class PaperParcelVIPOrderInfo {
  /**
   * Adapter for the nested order data, used by both directions of the conversion.
   */
  static final TypeAdapter<VIPOrderInfoDataBean> dataAdapter =
      new ParcelableAdapter<VIPOrderInfoDataBean>(null);

  private PaperParcelVIPOrderInfo() {}

  static final Parcelable.Creator<VIPOrderInfo> CREATOR = new Parcelable.Creator<VIPOrderInfo>() {
    @Override public VIPOrderInfo createFromParcel(Parcel source) {
      VIPOrderInfoDataBean dataBean00;
      dataBean00 = dataAdapter.readFromParcel(source);
      String message01;
      message01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode02;
      returnCode02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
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
   * The getter is getData while the read side names the value dataBean00; both refer to the first
   * value in the parcel.
   */
  static void writeToParcel(VIPOrderInfo value, Parcel dest, int flags) {
    dataAdapter.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
