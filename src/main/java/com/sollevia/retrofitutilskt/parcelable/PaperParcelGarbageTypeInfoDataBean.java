package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;

final class PaperParcelGarbageTypeInfoDataBean {

  private PaperParcelGarbageTypeInfoDataBean() {
  }

  /**
   * Keep this above the list codec that wraps it. Static fields initialize top to bottom, so this
   * one must exist first.
   */
  static final paperparcel.a_2<WeighIntegralVOS> weighIntegralVOSCodec = new b_2<>(null);

  static final paperparcel.a_2<List<WeighIntegralVOS>> weighIntegralVOSListCodec = new a_2<>(weighIntegralVOSCodec);

  static final Parcelable.Creator<GarbageTypeInfoDataBean> CREATOR =
      new Parcelable.Creator<GarbageTypeInfoDataBean>() {
        @Override public GarbageTypeInfoDataBean createFromParcel(Parcel in) {
          // The payload is only this list of WeighIntegralVOS.
          List<WeighIntegralVOS> weighIntegralVOS = weighIntegralVOSListCodec.a(in);
          return new GarbageTypeInfoDataBean(weighIntegralVOS);
        }

        @Override public GarbageTypeInfoDataBean[] newArray(int size) {
          return new GarbageTypeInfoDataBean[size];
        }
      };

  static void writeToParcel(GarbageTypeInfoDataBean value, Parcel dest, int flags) {
    weighIntegralVOSListCodec.a(value.getWeighIntegralVOS(), dest, flags);
  }
}
