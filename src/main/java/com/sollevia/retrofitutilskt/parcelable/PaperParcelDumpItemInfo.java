/*
 * Converts a DumpItemInfo to and from a Parcel as three ints, innerOrder, weight and imageType,
 * written and read in that same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelDumpItemInfo {

  private PaperParcelDumpItemInfo() {
  }

  static final Parcelable.Creator<DumpItemInfo> CREATOR = new Parcelable.Creator<DumpItemInfo>() {
    @Override public DumpItemInfo createFromParcel(Parcel in) {
      int innerOrder = in.readInt();
      int weight = in.readInt();
      int imageType = in.readInt();
      return new DumpItemInfo(innerOrder, weight, imageType);
    }

    @Override public DumpItemInfo[] newArray(int size) {
      return new DumpItemInfo[size];
    }
  };

  /**
   * Any field added here must be added at the matching position in createFromParcel, or every
   * later read is shifted.
   */
  static void writeToParcel(DumpItemInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getInnerOrder());
    dest.writeInt(value.getWeight());
    dest.writeInt(value.getImageType());
  }
}
