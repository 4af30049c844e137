/*
 * Converts a DeviceInfo to and from a Parcel. The nested DeviceDataBean goes first through a
 * Parcelable adapter, then the int error code, then the error message, and CREATOR reads them back
 * in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceInfo {

  private PaperParcelDeviceInfo() {
  }

  /**
   * Static and final, so one adapter instance is built when the class loads and serves every read
   * and write of the nested bean.
   */
  static final TypeAdapter<DeviceDataBean> dataCodec = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
    @Override public DeviceInfo createFromParcel(Parcel in) {
      DeviceDataBean data = dataCodec.readFromParcel(in);
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new DeviceInfo(data, errcode, errmsg);
    }

    @Override public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };

  static void writeToParcel(DeviceInfo value, Parcel dest, int flags) {
    dataCodec.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
