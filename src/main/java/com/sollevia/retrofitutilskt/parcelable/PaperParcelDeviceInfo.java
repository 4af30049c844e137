package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelDeviceInfo {

  private PaperParcelDeviceInfo() {
  }

  /**
   * One codec instance is shared by every read and write of DeviceInfo.
   */
  static final a_2<DeviceDataBean> dataCodec = new b_2<>(null);

  /**
   * The order is data, errcode, errmsg, mirroring writeToParcel. A mismatch shifts every later
   * field.
   */
  static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
    @Override public DeviceInfo createFromParcel(Parcel in) {
      DeviceDataBean data = dataCodec.a(in);
      int errcode = in.readInt();
      String errmsg = d.a.a(in);
      return new DeviceInfo(data, errcode, errmsg);
    }

    @Override public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };

  static void writeToParcel(DeviceInfo value, Parcel dest, int flags) {
    dataCodec.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
