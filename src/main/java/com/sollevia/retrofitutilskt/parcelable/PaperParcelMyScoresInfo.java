/*
 * Converts a MyScoresInfo to and from a Parcel. The nested MyScoresInfoDataBean goes through a
 * Parcelable adapter, then the int error code, then the error message, and CREATOR reads them back
 * in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMyScoresInfo {

  private PaperParcelMyScoresInfo() {
  }

  /**
   * Created once when the class loads and shared by every read and write; the bean's own
   * Parcelable code decides how it is laid out.
   */
  static final TypeAdapter<MyScoresInfoDataBean> dataCodec = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<MyScoresInfo> CREATOR = new Parcelable.Creator<MyScoresInfo>() {
    @Override public MyScoresInfo createFromParcel(Parcel in) {
      MyScoresInfoDataBean data = dataCodec.readFromParcel(in);
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new MyScoresInfo(data, errcode, errmsg);
    }

    @Override public MyScoresInfo[] newArray(int size) {
      return new MyScoresInfo[size];
    }
  };

  static void writeToParcel(MyScoresInfo value, Parcel dest, int flags) {
    dataCodec.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
