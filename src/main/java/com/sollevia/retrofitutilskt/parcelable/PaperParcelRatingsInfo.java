/*
 * Serializes a RatingsInfo to an Android Parcel and back as a list of RatingsInfoDataBean, an int,
 * then a string. writeToParcel fixes that order and CREATOR reads the same positions. The list
 * goes through the static ListAdapter, which wraps the element adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelRatingsInfo {
   static final paperparcel.TypeAdapter<RatingsInfoDataBean> ratingsInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   static final paperparcel.TypeAdapter<List<RatingsInfoDataBean>> ratingsInfoDataBeanListAdapter = new ListAdapter<>(ratingsInfoDataBeanAdapter);
   static final Parcelable.Creator<RatingsInfo> CREATOR = new Parcelable.Creator<RatingsInfo>() {
      @Override
      public RatingsInfo createFromParcel(Parcel parcel) {
         // The read order (list, readInt, STRING_ADAPTER) mirrors the writes of getData,
         // getErrcode and getErrmsg. Java evaluates these arguments left to right.
         return new RatingsInfo(ratingsInfoDataBeanListAdapter.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public RatingsInfo[] newArray(int size) {
         return new RatingsInfo[size];
      }
   };

   private PaperParcelRatingsInfo() {
   }

   static void writeToParcel(RatingsInfo info, Parcel parcel, int flags) {
      ratingsInfoDataBeanListAdapter.writeToParcel(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrcode());
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getErrmsg(), parcel, flags);
   }
}
