/*
 * Parcels a SystemMessageInfoDataBean as two strings, two ints and two strings, and rebuilds it by
 * reading those six values in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfoDataBean {
   static final Parcelable.Creator<SystemMessageInfoDataBean> CREATOR = new Parcelable.Creator<SystemMessageInfoDataBean>() {
      @Override
      public SystemMessageInfoDataBean createFromParcel(Parcel parcel) {
         // The third and fourth arguments come from readInt, matching writeInt(getId()) and
         // writeInt(isRead()). Reading either with STRING_ADAPTER would shift the title and type
         // reads that follow.
         return new SystemMessageInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public SystemMessageInfoDataBean[] newArray(int size) {
         return new SystemMessageInfoDataBean[size];
      }
   };

   private PaperParcelSystemMessageInfoDataBean() {
   }

   static void writeToParcel(SystemMessageInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getAddTime(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getContent(), parcel, flags);
      parcel.writeInt(bean.getId());
      // isRead's value goes in as an int in fourth position, which createFromParcel reads with
      // readInt.
      parcel.writeInt(bean.isRead());
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getTitle(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getType(), parcel, flags);
   }
}
