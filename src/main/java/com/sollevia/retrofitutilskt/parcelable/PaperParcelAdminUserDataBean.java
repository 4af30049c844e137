/*
 * Parcel support for AdminUserDataBean, which holds one SysUserVO. writeToParcel and
 * createFromParcel both delegate it to sysUserVOAdapter, so the nested object's own parcel format
 * decides what is written.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.ParcelableAdapter;

final class PaperParcelAdminUserDataBean {
  /**
   * Shared adapter for the nested SysUserVO, used by both the read and the write side below.
   */
  static final paperparcel.TypeAdapter<SysUserVO> sysUserVOAdapter = new ParcelableAdapter<SysUserVO>(null);

  static final Parcelable.Creator<AdminUserDataBean> CREATOR =
      new Parcelable.Creator<AdminUserDataBean>() {
        @Override public AdminUserDataBean createFromParcel(Parcel source) {
          AdminUserDataBean target =
              new AdminUserDataBean(sysUserVOAdapter.readFromParcel(source));
          return target;
        }

        @Override public AdminUserDataBean[] newArray(int size) {
          return new AdminUserDataBean[size];
        }
      };

  private PaperParcelAdminUserDataBean() {
  }

  static void writeToParcel(AdminUserDataBean value, Parcel dest, int flags) {
    sysUserVOAdapter.writeToParcel(value.getSysUserVO(), dest, flags);
  }
}
