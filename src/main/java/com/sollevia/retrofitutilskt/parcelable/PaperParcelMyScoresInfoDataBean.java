package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels MyScoresInfoDataBean in one fixed order: mobile, query time, then score as an int.
 */
final class PaperParcelMyScoresInfoDataBean {
   static final Parcelable.Creator<MyScoresInfoDataBean> CREATOR = new Parcelable.Creator<MyScoresInfoDataBean>() {
      @Override
      public MyScoresInfoDataBean createFromParcel(Parcel parcel) {
         // The argument order must match writeToParcel, because reads are positional.
         return new MyScoresInfoDataBean(d.a.a(parcel), d.a.a(parcel), parcel.readInt());
      }

      @Override
      public MyScoresInfoDataBean[] newArray(int size) {
         return new MyScoresInfoDataBean[size];
      }
   };

   private PaperParcelMyScoresInfoDataBean() {
   }

   static void writeToParcel(MyScoresInfoDataBean bean, Parcel parcel, int flags) {
      d.a.a(bean.getMobile(), parcel, flags);
      d.a.a(bean.getQueryTime(), parcel, flags);
      parcel.writeInt(bean.getScore());
   }
}
