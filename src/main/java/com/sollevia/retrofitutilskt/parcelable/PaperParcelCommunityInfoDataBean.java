/*
 * Converts a CommunityInfoDataBean, whose only field is a list of WeighUnitsVOSBean, to and from a
 * Parcel. The list codec wraps the single-element codec, so each element is written and read
 * through its Parcelable form, in list order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelCommunityInfoDataBean {

  private PaperParcelCommunityInfoDataBean() {
  }

  static final paperparcel.TypeAdapter<WeighUnitsVOSBean> weighUnitsVOSCodec = new ParcelableAdapter<>(null);

  /**
   * Built from the element codec above, so that field must stay declared first: Java initialises
   * static fields in textual order, and swapping them would hand a null codec to the list adapter.
   */
  static final paperparcel.TypeAdapter<List<WeighUnitsVOSBean>> weighUnitsVOSListCodec = new ListAdapter<>(weighUnitsVOSCodec);

  static final Parcelable.Creator<CommunityInfoDataBean> CREATOR =
      new Parcelable.Creator<CommunityInfoDataBean>() {
        @Override public CommunityInfoDataBean createFromParcel(Parcel in) {
          List<WeighUnitsVOSBean> weighUnitsVOS = weighUnitsVOSListCodec.readFromParcel(in);
          return new CommunityInfoDataBean(weighUnitsVOS);
        }

        @Override public CommunityInfoDataBean[] newArray(int size) {
          return new CommunityInfoDataBean[size];
        }
      };

  static void writeToParcel(CommunityInfoDataBean value, Parcel dest, int flags) {
    weighUnitsVOSListCodec.writeToParcel(value.getWeighUnitsVOS(), dest, flags);
  }
}
