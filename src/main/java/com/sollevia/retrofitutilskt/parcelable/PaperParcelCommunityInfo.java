/*
 * Converts a CommunityInfo to and from a Parcel by writing its nested data bean, then the int
 * error code, then the error message, and by reading them back in that order. The nested bean goes
 * through a Parcelable adapter, so the bean's own Parcelable implementation decides its layout
 * inside the same Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCommunityInfo {

  private PaperParcelCommunityInfo() {
  }

  static final TypeAdapter<CommunityInfoDataBean> dataCodec = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<CommunityInfo> CREATOR = new Parcelable.Creator<CommunityInfo>() {
    @Override public CommunityInfo createFromParcel(Parcel in) {
      CommunityInfoDataBean data = dataCodec.readFromParcel(in);
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new CommunityInfo(data, errcode, errmsg);
    }

    @Override public CommunityInfo[] newArray(int size) {
      return new CommunityInfo[size];
    }
  };

  static void writeToParcel(CommunityInfo value, Parcel dest, int flags) {
    dataCodec.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
