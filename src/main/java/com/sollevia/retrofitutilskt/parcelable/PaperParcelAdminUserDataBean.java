package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.b_2;

final class PaperParcelAdminUserDataBean {
  /**
   * The same adapter both writes and reads sysUserVO, so both sides stay symmetric.
   * AdminUserDataBean carries only this one field.
   */
  static final paperparcel.a_2<SysUserVO> sysUserVOAdapter = new b_2<SysUserVO>(null);

  static final Parcelable.Creator<AdminUserDataBean> CREATOR =
      new Parcelable.Creator<AdminUserDataBean>() {
        @Override public AdminUserDataBean createFromParcel(Parcel source) {
          AdminUserDataBean target =
              new AdminUserDataBean(sysUserVOAdapter.a(source));
          return target;
        }

        @Override public AdminUserDataBean[] newArray(int size) {
          return new AdminUserDataBean[size];
        }
      };

  private PaperParcelAdminUserDataBean() {
  }

  static void writeToParcel(AdminUserDataBean value, Parcel dest, int flags) {
    sysUserVOAdapter.a(value.getSysUserVO(), dest, flags);
  }
}
