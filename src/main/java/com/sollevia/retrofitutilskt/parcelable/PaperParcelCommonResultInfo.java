/*
 * Converts a CommonResultInfo to and from a Parcel. writeToParcel puts the int error code first
 * and the error message string second, and CREATOR reads them back in that same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCommonResultInfo {

  private PaperParcelCommonResultInfo() {
  }

  static final Parcelable.Creator<CommonResultInfo> CREATOR = new Parcelable.Creator<CommonResultInfo>() {
    @Override public CommonResultInfo createFromParcel(Parcel in) {
      int errCode = in.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new CommonResultInfo(errCode, errMessage);
    }

    // Returns an array of the given size with every slot null, as the Parcelable.Creator contract
    // needs for typed arrays.
    @Override public CommonResultInfo[] newArray(int size) {
      return new CommonResultInfo[size];
    }
  };

  static void writeToParcel(CommonResultInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, flags);
  }
}
