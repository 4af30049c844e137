/*
 * Parcels WeighUnitsVOSBean as two ints, id and integral rule id, followed by the unit name
 * string, and reads them back in the same sequence.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link WeighUnitsVOSBean}. */
final class PaperParcelWeighUnitsVOSBean {
  private PaperParcelWeighUnitsVOSBean() {}

  static final Parcelable.Creator<WeighUnitsVOSBean> CREATOR = new Parcelable.Creator<WeighUnitsVOSBean>() {
    @Override public WeighUnitsVOSBean createFromParcel(Parcel source) {
      int id00;
      id00 = source.readInt();
      int integralRuleId01;
      // Two consecutive int reads; exchanging them would swap id and rule id without any error.
      integralRuleId01 = source.readInt();
      String unitName02;
      unitName02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new WeighUnitsVOSBean(
          id00,
          integralRuleId01,
          unitName02
        );
    }

    @Override public WeighUnitsVOSBean[] newArray(int size) {
      return new WeighUnitsVOSBean[size];
    }
  };

  /**
   * Write order mirrors the reads in CREATOR, so the two ints must stay before the string.
   */
  static void writeToParcel(WeighUnitsVOSBean value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    dest.writeInt(value.getIntegralRuleId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUnitName(), dest, flags);
  }
}
