package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelGarbageTypeInfo {

  private PaperParcelGarbageTypeInfo() {
  }

  static final a_2<GarbageTypeInfoDataBean> dataCodec = new b_2<>(null);

  /**
   * The order is data, errcode, errmsg, and writeToParcel uses the same order. Change both
   * together or values land in the wrong fields.
   */
  static final Parcelable.Creator<GarbageTypeInfo> CREATOR = new Parcelable.Creator<GarbageTypeInfo>() {
    @Override public GarbageTypeInfo createFromParcel(Parcel in) {
      GarbageTypeInfoDataBean data = dataCodec.a(in);
      int errcode = in.readInt();
      String errmsg = d.a.a(in);
      return new GarbageTypeInfo(data, errcode, errmsg);
    }

    @Override public GarbageTypeInfo[] newArray(int size) {
      return new GarbageTypeInfo[size];
    }
  };

  static void writeToParcel(GarbageTypeInfo value, Parcel dest, int flags) {
    dataCodec.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
