/*
 * Parcel support for AdminUserInfo with three fields in fixed order: the nested data bean, the
 * errcode int, then the errmsg string. createFromParcel reads in that same order, relying on Java
 * evaluating constructor arguments from left to right.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAdminUserInfo {
  static final paperparcel.TypeAdapter<AdminUserDataBean> dataAdapter = new ParcelableAdapter<AdminUserDataBean>(null);

  static final Parcelable.Creator<AdminUserInfo> CREATOR =
      new Parcelable.Creator<AdminUserInfo>() {
        @Override public AdminUserInfo createFromParcel(Parcel source) {
          AdminUserInfo target = new AdminUserInfo(dataAdapter.readFromParcel(source),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public AdminUserInfo[] newArray(int size) {
          return new AdminUserInfo[size];
        }
      };

  private PaperParcelAdminUserInfo() {
  }

  /**
   * Changing this order without changing the reads above makes every later field read the wrong
   * bytes.
   */
  static void writeToParcel(AdminUserInfo value, Parcel dest, int flags) {
    dataAdapter.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
