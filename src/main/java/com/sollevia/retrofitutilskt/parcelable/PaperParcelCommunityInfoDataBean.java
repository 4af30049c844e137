package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;

final class PaperParcelCommunityInfoDataBean {

  private PaperParcelCommunityInfoDataBean() {
  }

  /**
   * Keep this above the list codec that wraps it. Static fields initialize in textual order, so it
   * must exist before that codec is built.
   */
  static final paperparcel.a_2<WeighUnitsVOSBean> weighUnitsVOSCodec = new b_2<>(null);

  static final paperparcel.a_2<List<WeighUnitsVOSBean>> weighUnitsVOSListCodec = new a_2<>(weighUnitsVOSCodec);

  static final Parcelable.Creator<CommunityInfoDataBean> CREATOR =
      new Parcelable.Creator<CommunityInfoDataBean>() {
        @Override public CommunityInfoDataBean createFromParcel(Parcel in) {
          // This one list is the whole payload.
          List<WeighUnitsVOSBean> weighUnitsVOS = weighUnitsVOSListCodec.a(in);
          return new CommunityInfoDataBean(weighUnitsVOS);
        }

        @Override public CommunityInfoDataBean[] newArray(int size) {
          return new CommunityInfoDataBean[size];
        }
      };

  static void writeToParcel(CommunityInfoDataBean value, Parcel dest, int flags) {
    weighUnitsVOSListCodec.a(value.getWeighUnitsVOS(), dest, flags);
  }
}
