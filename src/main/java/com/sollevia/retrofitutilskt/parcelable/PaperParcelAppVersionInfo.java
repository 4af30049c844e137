package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelAppVersionInfo {
  static final paperparcel.a_2<AppVersionInfoDataBean> dataAdapter =
      new b_2<AppVersionInfoDataBean>(null);

  static final Parcelable.Creator<AppVersionInfo> CREATOR =
      new Parcelable.Creator<AppVersionInfo>() {
        @Override public AppVersionInfo createFromParcel(Parcel source) {
          // Same data, errcode, errmsg layout as AdminUserInfo. The order here must follow
          // writeToParcel, since a Parcel carries no field names.
          AppVersionInfo target = new AppVersionInfo(dataAdapter.a(source),
              source.readInt(),
              d.a.a(source));
          return target;
        }

        @Override public AppVersionInfo[] newArray(int size) {
          return new AppVersionInfo[size];
        }
      };

  private PaperParcelAppVersionInfo() {
  }

  static void writeToParcel(AppVersionInfo value, Parcel dest, int flags) {
    dataAdapter.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
