package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels NearbyInfo with the same layout as PaperParcelNearbyDetailInfo: data list, message, then
 * return code.
 */
final class PaperParcelNearbyInfo {
   static final paperparcel.a_2<NearbyInfoDataBean> nearbyInfoDataBeanAdapter = new b_2<>(null);
   static final paperparcel.a_2<List<NearbyInfoDataBean>> nearbyInfoDataBeanListAdapter = new a_2<>(nearbyInfoDataBeanAdapter);
   static final Parcelable.Creator<NearbyInfo> CREATOR = new Parcelable.Creator<NearbyInfo>() {
      @Override
      public NearbyInfo createFromParcel(Parcel parcel) {
         // Each read takes the next value written, so the constructor arguments must stay in
         // writeToParcel order.
         return new NearbyInfo(nearbyInfoDataBeanListAdapter.a(parcel), d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public NearbyInfo[] newArray(int size) {
         return new NearbyInfo[size];
      }
   };

   private PaperParcelNearbyInfo() {
   }

   static void writeToParcel(NearbyInfo info, Parcel parcel, int flags) {
      nearbyInfoDataBeanListAdapter.a(info.getData(), parcel, flags);
      d.a.a(info.getMessage(), parcel, flags);
      d.a.a(info.getReturnCode(), parcel, flags);
   }
}
