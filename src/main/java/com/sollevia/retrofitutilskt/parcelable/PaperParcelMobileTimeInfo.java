/*
 * Converts a MobileTimeInfo to and from a Parcel as three strings, date, time and week, written
 * and read in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMobileTimeInfo {

  private PaperParcelMobileTimeInfo() {
  }

  static final Parcelable.Creator<MobileTimeInfo> CREATOR = new Parcelable.Creator<MobileTimeInfo>() {
    @Override public MobileTimeInfo createFromParcel(Parcel in) {
      // All three values are kept as text, so they are restored exactly as written. Swapping two
      // reads would silently exchange fields rather than throw.
      String date = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String time = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String week = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new MobileTimeInfo(date, time, week);
    }

    @Override public MobileTimeInfo[] newArray(int size) {
      return new MobileTimeInfo[size];
    }
  };

  static void writeToParcel(MobileTimeInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeek(), dest, flags);
  }
}
