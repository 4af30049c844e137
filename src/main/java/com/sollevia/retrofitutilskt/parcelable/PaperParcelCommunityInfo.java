package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelCommunityInfo {

  private PaperParcelCommunityInfo() {
  }

  /**
   * One codec instance is shared by every read and write of this class.
   */
  static final a_2<CommunityInfoDataBean> dataCodec = new b_2<>(null);

  /**
   * The order is data, then errcode and errmsg. writeToParcel keeps the same sequence, so both
   * methods must change together.
   */
  static final Parcelable.Creator<CommunityInfo> CREATOR = new Parcelable.Creator<CommunityInfo>() {
    @Override public CommunityInfo createFromParcel(Parcel in) {
      CommunityInfoDataBean data = dataCodec.a(in);
      int errcode = in.readInt();
      String errmsg = d.a.a(in);
      return new CommunityInfo(data, errcode, errmsg);
    }

    @Override public CommunityInfo[] newArray(int size) {
      return new CommunityInfo[size];
    }
  };

  static void writeToParcel(CommunityInfo value, Parcel dest, int flags) {
    dataCodec.a(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    d.a.a(value.getErrmsg(), dest, flags);
  }
}
