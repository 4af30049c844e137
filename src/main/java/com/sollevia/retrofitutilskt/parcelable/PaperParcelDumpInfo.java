/*
 * Converts a DumpInfo to and from a Parcel: the int deviceId first, then the userId string, then
 * the list of DumpItemInfo. CREATOR reads the same three values in the same order to rebuild the
 * object.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDumpInfo {

  private PaperParcelDumpInfo() {
  }

  /**
   * The item list is carried as one serialized value through the serializable adapter, not through
   * each item's own Parcelable code.
   */
  static final TypeAdapter<ArrayList<DumpItemInfo>> deliverInnerOrdersCodec = new SerializableAdapter<>();

  static final Parcelable.Creator<DumpInfo> CREATOR = new Parcelable.Creator<DumpInfo>() {
    @Override public DumpInfo createFromParcel(Parcel in) {
      int deviceId = in.readInt();
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      ArrayList<DumpItemInfo> deliverInnerOrders = deliverInnerOrdersCodec.readFromParcel(in);
      return new DumpInfo(deviceId, userId, deliverInnerOrders);
    }

    @Override public DumpInfo[] newArray(int size) {
      return new DumpInfo[size];
    }
  };

  static void writeToParcel(DumpInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, flags);
    deliverInnerOrdersCodec.writeToParcel(value.getDeliverInnerOrders(), dest, flags);
  }
}
