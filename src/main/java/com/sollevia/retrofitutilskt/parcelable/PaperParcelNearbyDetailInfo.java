/*
 * Moves a NearbyDetailInfo through an Android Parcel as a list of NearbyInfoDataBean followed by
 * two strings. Both directions share the static list adapter: writeToParcel emits data, message
 * and returnCode, and CREATOR reads that same sequence back into the constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyDetailInfo {
   static final paperparcel.TypeAdapter<NearbyInfoDataBean> nearbyInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   /**
    * Wraps the element adapter declared just above. Static fields initialize in textual order, so
    * that adapter already exists here.
    */
   static final paperparcel.TypeAdapter<List<NearbyInfoDataBean>> nearbyInfoDataBeanListAdapter = new ListAdapter<>(nearbyInfoDataBeanAdapter);

   static final Parcelable.Creator<NearbyDetailInfo> CREATOR =
      new Parcelable.Creator<NearbyDetailInfo>() {
         @Override
         public NearbyDetailInfo createFromParcel(Parcel parcel) {
            // The list is read first because writeToParcel writes getData first. Swapping it with
            // a string read would misparse every later value.
            return new NearbyDetailInfo(nearbyInfoDataBeanListAdapter.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
         }

         @Override
         public NearbyDetailInfo[] newArray(int size) {
            return new NearbyDetailInfo[size];
         }
      };

   private PaperParcelNearbyDetailInfo() {
   }

   static void writeToParcel(NearbyDetailInfo info, Parcel parcel, int flags) {
      nearbyInfoDataBeanListAdapter.writeToParcel(info.getData(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getMessage(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getReturnCode(), parcel, flags);
   }
}
