package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels StaffEventInfo as the event index, then the staff name.
 */
final class PaperParcelStaffEventInfo {
   static final Parcelable.Creator<StaffEventInfo> CREATOR = new Parcelable.Creator<StaffEventInfo>() {
      @Override
      public StaffEventInfo createFromParcel(Parcel parcel) {
         // The argument order must match writeToParcel, because reads are positional.
         return new StaffEventInfo(d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public StaffEventInfo[] newArray(int size) {
         return new StaffEventInfo[size];
      }
   };

   private PaperParcelStaffEventInfo() {
   }

   static void writeToParcel(StaffEventInfo info, Parcel parcel, int flags) {
      d.a.a(info.getEventIndex(), parcel, flags);
      d.a.a(info.getStaffName(), parcel, flags);
   }
}
