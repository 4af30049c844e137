/*
 * Converts a GarbageTypeInfo to and from a Parcel by writing its nested data bean, then the int
 * error code, then the error message, which CREATOR reads back in turn.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelGarbageTypeInfo {

  private PaperParcelGarbageTypeInfo() {
  }

  static final TypeAdapter<GarbageTypeInfoDataBean> dataCodec = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<GarbageTypeInfo> CREATOR = new Parcelable.Creator<GarbageTypeInfo>() {
    @Override public GarbageTypeInfo createFromParcel(Parcel in) {
      // The nested bean is read first because it was written first. Its size depends on its own
      // contents, so the error code is only at the right position once the bean has been read in
      // full.
      GarbageTypeInfoDataBean data = dataCodec.readFromParcel(in);
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new GarbageTypeInfo(data, errcode, errmsg);
    }

    @Override public GarbageTypeInfo[] newArray(int size) {
      return new GarbageTypeInfo[size];
    }
  };

  static void writeToParcel(GarbageTypeInfo value, Parcel dest, int flags) {
    dataCodec.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
