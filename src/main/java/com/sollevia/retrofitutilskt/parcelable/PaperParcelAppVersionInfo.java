/*
 * Parcel support for AppVersionInfo: the nested AppVersionInfoDataBean goes through dataAdapter,
 * then errcode as an int and errmsg as a string. createFromParcel reads the same three values in
 * the same order and passes them straight to the constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfo {
  /**
   * Delegates the nested bean to its own parcel format; a null creator is passed to
   * ParcelableAdapter as it stands.
   */
  static final paperparcel.TypeAdapter<AppVersionInfoDataBean> dataAdapter =
      new ParcelableAdapter<AppVersionInfoDataBean>(null);

  static final Parcelable.Creator<AppVersionInfo> CREATOR =
      new Parcelable.Creator<AppVersionInfo>() {
        @Override public AppVersionInfo createFromParcel(Parcel source) {
          AppVersionInfo target = new AppVersionInfo(dataAdapter.readFromParcel(source),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public AppVersionInfo[] newArray(int size) {
          return new AppVersionInfo[size];
        }
      };

  private PaperParcelAppVersionInfo() {
  }

  static void writeToParcel(AppVersionInfo value, Parcel dest, int flags) {
    dataAdapter.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
