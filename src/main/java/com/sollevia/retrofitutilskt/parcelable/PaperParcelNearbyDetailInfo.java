package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels NearbyDetailInfo as three values in order: the data list, the message, then the return
 * code.
 */
final class PaperParcelNearbyDetailInfo {
   static final paperparcel.a_2<NearbyInfoDataBean> nearbyInfoDataBeanAdapter = new b_2<>(null);
   static final paperparcel.a_2<List<NearbyInfoDataBean>> nearbyInfoDataBeanListAdapter = new a_2<>(nearbyInfoDataBeanAdapter);

   // The creator is built here but not kept in a field.
   static {
      new Parcelable.Creator<NearbyDetailInfo>() {
         @Override
         public NearbyDetailInfo createFromParcel(Parcel parcel) {
            // Reads follow writeToParcel order. Swapping message and return code here would
            // exchange their values without any error.
            return new NearbyDetailInfo(nearbyInfoDataBeanListAdapter.a(parcel), d.a.a(parcel), d.a.a(parcel));
         }

         @Override
         public NearbyDetailInfo[] newArray(int size) {
            return new NearbyDetailInfo[size];
         }
      };
   }

   private PaperParcelNearbyDetailInfo() {
   }

   static void writeToParcel(NearbyDetailInfo info, Parcel parcel, int flags) {
      nearbyInfoDataBeanListAdapter.a(info.getData(), parcel, flags);
      d.a.a(info.getMessage(), parcel, flags);
      d.a.a(info.getReturnCode(), parcel, flags);
   }
}
