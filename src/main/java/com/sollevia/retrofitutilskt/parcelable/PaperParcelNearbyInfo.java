/*
 * Flattens a NearbyInfo into an Android Parcel and restores it as a NearbyInfoDataBean list
 * followed by message and returnCode strings. Its adapters are separate instances from those in
 * PaperParcelNearbyDetailInfo, though the layout they write is the same.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyInfo {
   static final paperparcel.TypeAdapter<NearbyInfoDataBean> nearbyInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   /**
    * Each list element passes through nearbyInfoDataBeanAdapter. That adapter is declared first,
    * so static initialization has set it before this line runs.
    */
   static final paperparcel.TypeAdapter<List<NearbyInfoDataBean>> nearbyInfoDataBeanListAdapter = new ListAdapter<>(nearbyInfoDataBeanAdapter);
   static final Parcelable.Creator<NearbyInfo> CREATOR = new Parcelable.Creator<NearbyInfo>() {
      @Override
      public NearbyInfo createFromParcel(Parcel parcel) {
         // Arguments evaluate left to right, which consumes the list, message and returnCode in
         // writeToParcel's order.
         return new NearbyInfo(nearbyInfoDataBeanListAdapter.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public NearbyInfo[] newArray(int size) {
         return new NearbyInfo[size];
      }
   };

   private PaperParcelNearbyInfo() {
   }

   static void writeToParcel(NearbyInfo info, Parcel parcel, int flags) {
      nearbyInfoDataBeanListAdapter.writeToParcel(info.getData(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getMessage(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getReturnCode(), parcel, flags);
   }
}
