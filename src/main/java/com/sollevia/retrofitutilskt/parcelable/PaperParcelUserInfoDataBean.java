/*
 * Parcels UserInfoDataBean, whose single BcustomerVO field goes through bcustomerVOAdapter on both
 * write and read.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/** Manages access to fields in {@link UserInfoDataBean}. */
final class PaperParcelUserInfoDataBean {
  /**
   * Static adapter shared by CREATOR and writeToParcel, so both sides encode BcustomerVO the same
   * way.
   */
  static final TypeAdapter<BcustomerVO> bcustomerVOAdapter =
      new ParcelableAdapter<BcustomerVO>(null);

  private PaperParcelUserInfoDataBean() {}

  static final Parcelable.Creator<UserInfoDataBean> CREATOR = new Parcelable.Creator<UserInfoDataBean>() {
    @Override public UserInfoDataBean createFromParcel(Parcel source) {
      BcustomerVO bcustomerVO00;
      bcustomerVO00 = bcustomerVOAdapter.readFromParcel(source);
      return new UserInfoDataBean(
          bcustomerVO00
        );
    }

    @Override public UserInfoDataBean[] newArray(int size) {
      return new UserInfoDataBean[size];
    }
  };

  /**
   * Writes only the BcustomerVO field; createFromParcel reads exactly this one value back.
   */
  static void writeToParcel(UserInfoDataBean value, Parcel dest, int flags) {
    bcustomerVOAdapter.writeToParcel(value.getBcustomerVO(), dest, flags);
  }
}
