package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.a_2;
import paperparcel.b.c_2;
import paperparcel.b.d;

final class PaperParcelDumpInfo {

  private PaperParcelDumpInfo() {
  }

  /**
   * Despite its name, deliverInnerOrders holds DumpItemInfo elements, not DeliverInnerOrderVOS.
   */
  static final a_2<ArrayList<DumpItemInfo>> deliverInnerOrdersCodec = new c_2<>();

  /**
   * The order is deviceId, userId, then the list. writeToParcel follows the same sequence, so both
   * must change together.
   */
  static final Parcelable.Creator<DumpInfo> CREATOR = new Parcelable.Creator<DumpInfo>() {
    @Override public DumpInfo createFromParcel(Parcel in) {
      int deviceId = in.readInt();
      String userId = d.a.a(in);
      ArrayList<DumpItemInfo> deliverInnerOrders = deliverInnerOrdersCodec.a(in);
      return new DumpInfo(deviceId, userId, deliverInnerOrders);
    }

    @Override public DumpInfo[] newArray(int size) {
      return new DumpInfo[size];
    }
  };

  static void writeToParcel(DumpInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceId());
    d.a.a(value.getUserId(), dest, flags);
    deliverInnerOrdersCodec.a(value.getDeliverInnerOrders(), dest, flags);
  }
}
