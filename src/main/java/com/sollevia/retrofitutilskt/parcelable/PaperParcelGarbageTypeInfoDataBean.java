/*
 * Converts a GarbageTypeInfoDataBean, whose only field is a list of WeighIntegralVOS, to and from
 * a Parcel. The list codec passes each element to the element codec, so items keep their order and
 * each uses its own Parcelable layout.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelGarbageTypeInfoDataBean {

  private PaperParcelGarbageTypeInfoDataBean() {
  }

  static final paperparcel.TypeAdapter<WeighIntegralVOS> weighIntegralVOSCodec = new ParcelableAdapter<>(null);

  /**
   * Depends on weighIntegralVOSCodec above. Java initialises static fields in textual order, so
   * that field must stay declared first.
   */
  static final paperparcel.TypeAdapter<List<WeighIntegralVOS>> weighIntegralVOSListCodec = new ListAdapter<>(weighIntegralVOSCodec);

  static final Parcelable.Creator<GarbageTypeInfoDataBean> CREATOR =
      new Parcelable.Creator<GarbageTypeInfoDataBean>() {
        @Override public GarbageTypeInfoDataBean createFromParcel(Parcel in) {
          List<WeighIntegralVOS> weighIntegralVOS = weighIntegralVOSListCodec.readFromParcel(in);
          return new GarbageTypeInfoDataBean(weighIntegralVOS);
        }

        @Override public GarbageTypeInfoDataBean[] newArray(int size) {
          return new GarbageTypeInfoDataBean[size];
        }
      };

  static void writeToParcel(GarbageTypeInfoDataBean value, Parcel dest, int flags) {
    weighIntegralVOSListCodec.writeToParcel(value.getWeighIntegralVOS(), dest, flags);
  }
}
