package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelAdminUserInfo {
  static final paperparcel.a_2<AdminUserDataBean> dataAdapter = new b_2<AdminUserDataBean>(null);

  static final Parcelable.Creator<AdminUserInfo> CREATOR =
      new Parcelable.Creator<AdminUserInfo>() {
        @Override public AdminUserInfo createFromParcel(Parcel source) {
          // Reads data, errcode and errmsg in the order writeToParcel writes them. The int must
          // stay between the other two on both sides.
          AdminUserInfo target = new AdminUserInfo(dataAdapter.a(source),
              source.readInt(),
              d.a.a(source));
          return target;
        }

        @Override public AdminUserInfo[] newArray(int size) {
          return new AdminUserInfo[size];
        }
      };

  private PaperParcelAdminUserInfo() {
  }

  static void writeToParcel(AdminUserInfo value, Parcel dest, int flags) {
    dataAdapter.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
