package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels SettlementInfo as data, the error code as an int, then the error message.
 */
final class PaperParcelSettlementInfo {
   static final a_2<SettlementInfoDataBean> settlementInfoDataBeanAdapter = new b_2<>(null);
   static final Parcelable.Creator<SettlementInfo> CREATOR = new Parcelable.Creator<SettlementInfo>() {
      @Override
      public SettlementInfo createFromParcel(Parcel parcel) {
         // The arguments follow writeToParcel order. Any reordering in one method must also be
         // made in the other.
         return new SettlementInfo(settlementInfoDataBeanAdapter.a(parcel), parcel.readInt(), d.a.a(parcel));
      }

      @Override
      public SettlementInfo[] newArray(int size) {
         return new SettlementInfo[size];
      }
   };

   private PaperParcelSettlementInfo() {
   }

   static void writeToParcel(SettlementInfo info, Parcel parcel, int flags) {
      settlementInfoDataBeanAdapter.a(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrcode());
      d.a.a(info.getErrmsg(), parcel, flags);
   }
}
