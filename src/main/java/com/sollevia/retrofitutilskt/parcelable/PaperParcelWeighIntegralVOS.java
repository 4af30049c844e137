/*
 * Writes WeighIntegralVOS into a Parcel as eleven values of int, string and boolean type, and
 * rebuilds the object from them. The boolean check flag is not written directly; it travels as an
 * int, 1 for true and 0 for false. Both methods must list the fields in one order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link WeighIntegralVOS}. */
final class PaperParcelWeighIntegralVOS {
  private PaperParcelWeighIntegralVOS() {}

  static final Parcelable.Creator<WeighIntegralVOS> CREATOR = new Parcelable.Creator<WeighIntegralVOS>() {
    @Override public WeighIntegralVOS createFromParcel(Parcel source) {
      int bakType00;
      bakType00 = source.readInt();
      int groupId01;
      groupId01 = source.readInt();
      int id02;
      id02 = source.readInt();
      int integral03;
      integral03 = source.readInt();
      String meteringUnits04;
      meteringUnits04 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int rubbishId05;
      rubbishId05 = source.readInt();
      String title06;
      title06 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int toplimit07;
      toplimit07 = source.readInt();
      String type08;
      type08 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String wxpicUrl09;
      wxpicUrl09 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      boolean check10;
      // Only an exact 1 reads as true: a written 1 gives true, a written 0 gives false, and any
      // other int would also give false.
      check10 = source.readInt() == 1;
      return new WeighIntegralVOS(
          bakType00,
          groupId01,
          id02,
          integral03,
          meteringUnits04,
          rubbishId05,
          title06,
          toplimit07,
          type08,
          wxpicUrl09,
          check10
        );
    }

    @Override public WeighIntegralVOS[] newArray(int size) {
      return new WeighIntegralVOS[size];
    }
  };

  /**
   * Ints and strings alternate irregularly here, so when a field changes, its position must be
   * edited here and in createFromParcel together.
   */
  static void writeToParcel(WeighIntegralVOS value, Parcel dest, int flags) {
    dest.writeInt(value.getBakType());
    dest.writeInt(value.getGroupId());
    dest.writeInt(value.getId());
    dest.writeInt(value.getIntegral());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMeteringUnits(), dest, flags);
    dest.writeInt(value.getRubbishId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    dest.writeInt(value.getToplimit());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWxpicUrl(), dest, flags);
    // Encodes the flag as 1 or 0 to match the readInt() == 1 check on the read side.
    dest.writeInt(value.isCheck() ? 1 : 0);
  }
}
