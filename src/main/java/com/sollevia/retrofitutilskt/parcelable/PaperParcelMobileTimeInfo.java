package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelMobileTimeInfo {

  private PaperParcelMobileTimeInfo() {
  }

  /**
   * Three strings are read as date, time, week. With equal types, a reorder on one side compiles
   * but puts, for example, the time text into date.
   */
  static final Parcelable.Creator<MobileTimeInfo> CREATOR = new Parcelable.Creator<MobileTimeInfo>() {
    @Override public MobileTimeInfo createFromParcel(Parcel in) {
      String date = d.a.a(in);
      String time = d.a.a(in);
      String week = d.a.a(in);
      return new MobileTimeInfo(date, time, week);
    }

    @Override public MobileTimeInfo[] newArray(int size) {
      return new MobileTimeInfo[size];
    }
  };

  static void writeToParcel(MobileTimeInfo value, Parcel dest, int flags) {
    d.a.a(value.getDate(), dest, flags);
    d.a.a(value.getTime(), dest, flags);
    d.a.a(value.getWeek(), dest, flags);
  }
}
