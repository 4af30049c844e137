/*
 * Puts a StaffEventInfo's two strings, getEventIndex then getStaffName, into an Android Parcel and
 * reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelStaffEventInfo {
   static final Parcelable.Creator<StaffEventInfo> CREATOR = new Parcelable.Creator<StaffEventInfo>() {
      @Override
      public StaffEventInfo createFromParcel(Parcel parcel) {
         // Arguments evaluate left to right, so the first read becomes the first constructor
         // argument, matching getEventIndex, which is written first.
         return new StaffEventInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public StaffEventInfo[] newArray(int size) {
         // Returns an array of the requested size with every slot null.
         return new StaffEventInfo[size];
      }
   };

   private PaperParcelStaffEventInfo() {
   }

   static void writeToParcel(StaffEventInfo info, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getEventIndex(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getStaffName(), parcel, flags);
   }
}
