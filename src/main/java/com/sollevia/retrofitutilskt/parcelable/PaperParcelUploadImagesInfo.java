/*
 * Converts UploadImagesInfo to and from an Android Parcel as three strings: data, message, then
 * return code. writeToParcel and CREATOR.createFromParcel must keep the same field order, since a
 * Parcel is read by position.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link UploadImagesInfo}. */
final class PaperParcelUploadImagesInfo {
    private PaperParcelUploadImagesInfo() {}

    static final Parcelable.Creator<UploadImagesInfo> CREATOR = new Parcelable.Creator<UploadImagesInfo>() {
    @Override public UploadImagesInfo createFromParcel(Parcel source) {
      String data00;
      // Reads in the exact order writeToParcel wrote; swapping two string reads would silently
      // exchange the values, because all three are strings.
      data00 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message01;
      message01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode02;
      returnCode02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UploadImagesInfo(
          data00,
          message01,
          returnCode02
        );
    }

    // Only allocates an array of nulls of the given size, as Parcelable.Creator requires.
    @Override public UploadImagesInfo[] newArray(int size) {
      return new UploadImagesInfo[size];
    }
  };

  static void writeToParcel(UploadImagesInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
