package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link VIPOrderInfoDataBean}. */
final class PaperParcelVIPOrderInfoDataBean {
  private PaperParcelVIPOrderInfoDataBean() {}

  static final Parcelable.Creator<VIPOrderInfoDataBean> CREATOR = new Parcelable.Creator<VIPOrderInfoDataBean>() {
    @Override public VIPOrderInfoDataBean createFromParcel(Parcel source) {
      int data00;
      // Fixed order: orderId int, orderNum string, totalPrice double. Parcel stores no types, so
      // misordered reads return garbage rather than failing.
      data00 = source.readInt();
      String data01;
      data01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      double data02;
      data02 = source.readDouble();
      return new VIPOrderInfoDataBean(
          data00,
          data01,
          data02
        );
    }

    @Override public VIPOrderInfoDataBean[] newArray(int size) {
      return new VIPOrderInfoDataBean[size];
    }
  };

  static void writeToParcel(VIPOrderInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getOrderId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrderNum(), dest, flags);
    // Changing totalPrice's type needs the matching read changed too.
    dest.writeDouble(value.getTotalPrice());
  }
}
