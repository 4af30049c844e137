package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelMyScoresInfo {

  private PaperParcelMyScoresInfo() {
  }

  /**
   * One codec instance is shared across every parcel of MyScoresInfo.
   */
  static final a_2<MyScoresInfoDataBean> dataCodec = new b_2<>(null);

  /**
   * The order is data, errcode, errmsg, the same as writeToParcel. A mismatch shifts every later
   * field.
   */
  static final Parcelable.Creator<MyScoresInfo> CREATOR = new Parcelable.Creator<MyScoresInfo>() {
    @Override public MyScoresInfo createFromParcel(Parcel in) {
      MyScoresInfoDataBean data = dataCodec.a(in);
      int errcode = in.readInt();
      String errmsg = d.a.a(in);
      return new MyScoresInfo(data, errcode, errmsg);
    }

    @Override public MyScoresInfo[] newArray(int size) {
      return new MyScoresInfo[size];
    }
  };

  static void writeToParcel(MyScoresInfo value, Parcel dest, int flags) {
    dataCodec.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
