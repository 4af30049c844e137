package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels SystemMessageInfoDataBean as six values. Id and the read flag are the third and fourth,
 * and both are ints.
 */
final class PaperParcelSystemMessageInfoDataBean {
   static final Parcelable.Creator<SystemMessageInfoDataBean> CREATOR = new Parcelable.Creator<SystemMessageInfoDataBean>() {
      @Override
      public SystemMessageInfoDataBean createFromParcel(Parcel parcel) {
         // isRead is written with writeInt, so it is read back with readInt at position four.
         return new SystemMessageInfoDataBean(d.a.a(parcel), d.a.a(parcel), parcel.readInt(), parcel.readInt(), d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public SystemMessageInfoDataBean[] newArray(int size) {
         return new SystemMessageInfoDataBean[size];
      }
   };

   private PaperParcelSystemMessageInfoDataBean() {
   }

   static void writeToParcel(SystemMessageInfoDataBean bean, Parcel parcel, int flags) {
      d.a.a(bean.getAddTime(), parcel, flags);
      d.a.a(bean.getContent(), parcel, flags);
      parcel.writeInt(bean.getId());
      parcel.writeInt(bean.isRead());
      d.a.a(bean.getTitle(), parcel, flags);
      d.a.a(bean.getType(), parcel, flags);
   }
}
