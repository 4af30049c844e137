/*
 * Flattens VIPOrderInfoDataBean into a Parcel as an int order id, a string order number and a
 * double total price, and reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link VIPOrderInfoDataBean}. */
final class PaperParcelVIPOrderInfoDataBean {
  private PaperParcelVIPOrderInfoDataBean() {}

  static final Parcelable.Creator<VIPOrderInfoDataBean> CREATOR = new Parcelable.Creator<VIPOrderInfoDataBean>() {
    @Override public VIPOrderInfoDataBean createFromParcel(Parcel source) {
      int orderId00;
      orderId00 = source.readInt();
      String orderNum01;
      orderNum01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      double totalPrice02;
      // readDouble pairs with writeDouble below, so the price keeps full double precision through
      // the parcel.
      totalPrice02 = source.readDouble();
      return new VIPOrderInfoDataBean(
          orderId00,
          orderNum01,
          totalPrice02
        );
    }

    @Override public VIPOrderInfoDataBean[] newArray(int size) {
      return new VIPOrderInfoDataBean[size];
    }
  };

  /**
   * The order of these writes defines the parcel layout that createFromParcel reads.
   */
  static void writeToParcel(VIPOrderInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getOrderId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrderNum(), dest, flags);
    dest.writeDouble(value.getTotalPrice());
  }
}
