package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/** Manages access to fields in {@link WeighIntegralVOS}. */
final class PaperParcelWeighIntegralVOS {
  private PaperParcelWeighIntegralVOS() {}

  static final Parcelable.Creator<WeighIntegralVOS> CREATOR = new Parcelable.Creator<WeighIntegralVOS>() {
    @Override public WeighIntegralVOS createFromParcel(Parcel source) {
      int bakType00;
      // Eleven fields are read in exactly the order writeToParcel writes them. Ints and strings
      // interleave, so one slip shifts every later field.
      bakType00 = source.readInt();
      int groupId01;
      groupId01 = source.readInt();
      int id02;
      id02 = source.readInt();
      int integral03;
      integral03 = source.readInt();
      String meteringUnits04;
      meteringUnits04 = d.a.a(source);
      int rubbishId05;
      rubbishId05 = source.readInt();
      String title06;
      title06 = d.a.a(source);
      int toplimit07;
      toplimit07 = source.readInt();
      String type08;
      type08 = d.a.a(source);
      String wxpicUrl09;
      wxpicUrl09 = d.a.a(source);
      boolean check10;
      // The flag travels as an int: 1 means true, and any other value, such as 0 or 2, reads as
      // false.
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

  static void writeToParcel(WeighIntegralVOS value, Parcel dest, int flags) {
    dest.writeInt(value.getBakType());
    dest.writeInt(value.getGroupId());
    dest.writeInt(value.getId());
    dest.writeInt(value.getIntegral());
    d.a.a(value.getMeteringUnits(), dest, flags);
    dest.writeInt(value.getRubbishId());
    d.a.a(value.getTitle(), dest, flags);
    dest.writeInt(value.getToplimit());
    d.a.a(value.getType(), dest, flags);
    d.a.a(value.getWxpicUrl(), dest, flags);
    // Written as 1 or 0 to pair with the == 1 test on read.
    dest.writeInt(value.isCheck() ? 1 : 0);
  }
}
