package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelAppVersionInfoDataBean {
  static final Parcelable.Creator<AppVersionInfoDataBean> CREATOR =
      new Parcelable.Creator<AppVersionInfoDataBean>() {
        @Override public AppVersionInfoDataBean createFromParcel(Parcel source) {
          AppVersionInfoDataBean target = new AppVersionInfoDataBean(
              d.a.a(source),
              d.a.a(source),
              d.a.a(source), source.readInt() == 1 ? true : false, d.a.a(source));
          return target;
        }

        @Override public AppVersionInfoDataBean[] newArray(int size) {
          return new AppVersionInfoDataBean[size];
        }
      };

  private PaperParcelAppVersionInfoDataBean() {
  }

  static void writeToParcel(AppVersionInfoDataBean value, Parcel dest, int flags) {
    d.a.a(value.getUrl(), dest, flags);
    d.a.a(value.getVersionDesc(), dest, flags);
    d.a.a(value.getVersion(), dest, flags);
    dest.writeInt(value.isUpdate() ? 1 : 0);
    d.a.a(value.getVersionName(), dest, flags);
  }
}
