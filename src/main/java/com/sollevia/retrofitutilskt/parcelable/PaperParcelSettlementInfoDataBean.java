/*
 * Flattens a SettlementInfoDataBean into an Android Parcel as eight positional values: four
 * strings, two ints, then two strings. It rebuilds the bean by reading that same sequence into its
 * constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSettlementInfoDataBean {
   static final Parcelable.Creator<SettlementInfoDataBean> CREATOR = new Parcelable.Creator<SettlementInfoDataBean>() {
      @Override
      public SettlementInfoDataBean createFromParcel(Parcel parcel) {
         // Reads four strings, two readInt calls, then two strings. The two ints are getScore then
         // getTopLimit. Both are plain ints, so swapping their writes would not fail; it would
         // silently exchange the two values.
         return new SettlementInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public SettlementInfoDataBean[] newArray(int size) {
         return new SettlementInfoDataBean[size];
      }
   };

   private PaperParcelSettlementInfoDataBean() {
   }

   static void writeToParcel(SettlementInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getCustomerMobile(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getGarbageType(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getIntegralRule(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getOperationTime(), parcel, flags);
      // Score and topLimit sit fifth and sixth, which is where createFromParcel places its two
      // readInt calls.
      parcel.writeInt(bean.getScore());
      parcel.writeInt(bean.getTopLimit());
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getUserName(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getWeight(), parcel, flags);
   }
}
