/*
 * Converts a FootViewInfo, whose only field is the tips string, to and from a Parcel, using the
 * library's string adapter in both directions.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelFootViewInfo {

  private PaperParcelFootViewInfo() {
  }

  static final Parcelable.Creator<FootViewInfo> CREATOR = new Parcelable.Creator<FootViewInfo>() {
    @Override public FootViewInfo createFromParcel(Parcel in) {
      String tips = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new FootViewInfo(tips);
    }

    // Returns an array of the requested length with all slots null.
    @Override public FootViewInfo[] newArray(int size) {
      return new FootViewInfo[size];
    }
  };

  static void writeToParcel(FootViewInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), dest, flags);
  }
}
