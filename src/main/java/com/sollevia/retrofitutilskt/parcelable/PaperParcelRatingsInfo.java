package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels RatingsInfo as the data list, the error code as an int, then the error message.
 */
final class PaperParcelRatingsInfo {
   static final paperparcel.a_2<RatingsInfoDataBean> ratingsInfoDataBeanAdapter = new b_2<>(null);
   static final paperparcel.a_2<List<RatingsInfoDataBean>> ratingsInfoDataBeanListAdapter = new a_2<>(ratingsInfoDataBeanAdapter);
   static final Parcelable.Creator<RatingsInfo> CREATOR = new Parcelable.Creator<RatingsInfo>() {
      @Override
      public RatingsInfo createFromParcel(Parcel parcel) {
         // errcode sits between the list and the message, so readInt must come second here, as it
         // does in writeToParcel.
         return new RatingsInfo(ratingsInfoDataBeanListAdapter.a(parcel), parcel.readInt(), d.a.a(parcel));
      }

      @Override
      public RatingsInfo[] newArray(int size) {
         return new RatingsInfo[size];
      }
   };

   private PaperParcelRatingsInfo() {
   }

   static void writeToParcel(RatingsInfo info, Parcel parcel, int flags) {
      ratingsInfoDataBeanListAdapter.a(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrcode());
      d.a.a(info.getErrmsg(), parcel, flags);
   }
}
