/*
 * Parcels a SettlementInfo as a nested SettlementInfoDataBean, an int and a string. writeToParcel
 * and createFromParcel share that order and the one static adapter for the nested value.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSettlementInfo {
   static final TypeAdapter<SettlementInfoDataBean> settlementInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   static final Parcelable.Creator<SettlementInfo> CREATOR = new Parcelable.Creator<SettlementInfo>() {
      @Override
      public SettlementInfo createFromParcel(Parcel parcel) {
         // Nested data comes first, then readInt for getErrcode and STRING_ADAPTER for getErrmsg,
         // in the order writeToParcel used.
         return new SettlementInfo(settlementInfoDataBeanAdapter.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public SettlementInfo[] newArray(int size) {
         return new SettlementInfo[size];
      }
   };

   /**
    * A private constructor with no caller; the class is used only through its static members.
    */
   private PaperParcelSettlementInfo() {
   }

   static void writeToParcel(SettlementInfo info, Parcel parcel, int flags) {
      settlementInfoDataBeanAdapter.writeToParcel(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrcode());
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getErrmsg(), parcel, flags);
   }
}
