/*
 * Parcel support for AppVersionInfoDataBean: url, versionDesc and version as strings, the update
 * flag as an int, then versionName. The read side follows the same order inside the constructor
 * call, where arguments are evaluated left to right.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfoDataBean {
  static final Parcelable.Creator<AppVersionInfoDataBean> CREATOR =
      new Parcelable.Creator<AppVersionInfoDataBean>() {
        @Override public AppVersionInfoDataBean createFromParcel(Parcel source) {
          AppVersionInfoDataBean target = new AppVersionInfoDataBean(
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source), source.readInt() == 1, StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public AppVersionInfoDataBean[] newArray(int size) {
          return new AppVersionInfoDataBean[size];
        }
      };

  private PaperParcelAppVersionInfoDataBean() {
  }

  static void writeToParcel(AppVersionInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionDesc(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersion(), dest, flags);
    // Booleans travel as ints because they are written with writeInt here: true becomes 1 and
    // false becomes 0.
    dest.writeInt(value.isUpdate() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionName(), dest, flags);
  }
}
