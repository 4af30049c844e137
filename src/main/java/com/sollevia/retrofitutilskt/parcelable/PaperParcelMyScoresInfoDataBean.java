/*
 * Copies a MyScoresInfoDataBean into an Android Parcel and rebuilds it from one. writeToParcel
 * emits two strings and an int, and CREATOR reads them back in that same order, because a Parcel
 * holds values by position only.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMyScoresInfoDataBean {
   static final Parcelable.Creator<MyScoresInfoDataBean> CREATOR = new Parcelable.Creator<MyScoresInfoDataBean>() {
      @Override
      public MyScoresInfoDataBean createFromParcel(Parcel parcel) {
         // Java evaluates constructor arguments left to right, so the reads follow the write
         // order: getMobile, then getQueryTime, then getScore.
         return new MyScoresInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt());
      }

      @Override
      public MyScoresInfoDataBean[] newArray(int size) {
         return new MyScoresInfoDataBean[size];
      }
   };

   private PaperParcelMyScoresInfoDataBean() {
   }

   static void writeToParcel(MyScoresInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getMobile(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getQueryTime(), parcel, flags);
      parcel.writeInt(bean.getScore());
   }
}
