/*
 * Stores a RatingsInfoDataBean in an Android Parcel as two strings and a flag encoded as an int,
 * then rebuilds it in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelRatingsInfoDataBean {
   static final Parcelable.Creator<RatingsInfoDataBean> CREATOR = new Parcelable.Creator<RatingsInfoDataBean>() {
      @Override
      public RatingsInfoDataBean createFromParcel(Parcel parcel) {
         // Decodes the flag: only 1 yields true. A written 1 gives true, while 0 or any other int
         // gives false.
         return new RatingsInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt() == 1);
      }

      @Override
      public RatingsInfoDataBean[] newArray(int size) {
         return new RatingsInfoDataBean[size];
      }
   };

   private PaperParcelRatingsInfoDataBean() {
   }

   static void writeToParcel(RatingsInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getNumerical(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getTitle(), parcel, flags);
      // Encodes isSelected as 1 or 0 for the == 1 test on the read side.
      parcel.writeInt(bean.isSelected()?1:0);
   }
}
