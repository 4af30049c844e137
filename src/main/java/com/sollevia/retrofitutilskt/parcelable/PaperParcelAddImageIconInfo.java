/*
 * Parcel support for AddImageIconInfo, whose whole state is one string: writeToParcel writes the
 * tips value and createFromParcel reads that one string back and passes it to the constructor. The
 * parcel format depends on these two staying in step.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAddImageIconInfo {
  static final Parcelable.Creator<AddImageIconInfo> CREATOR =
      new Parcelable.Creator<AddImageIconInfo>() {
        @Override public AddImageIconInfo createFromParcel(Parcel source) {
          AddImageIconInfo target = new AddImageIconInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public AddImageIconInfo[] newArray(int size) {
          return new AddImageIconInfo[size];
        }
      };

  private PaperParcelAddImageIconInfo() {
  }

  static void writeToParcel(AddImageIconInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), dest, flags);
  }
}
