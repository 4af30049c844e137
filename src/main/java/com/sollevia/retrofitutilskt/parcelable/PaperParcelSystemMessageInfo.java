package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels SystemMessageInfo as the data list, the message, then the return code.
 */
final class PaperParcelSystemMessageInfo {
   static final paperparcel.a_2<SystemMessageInfoDataBean> systemMessageInfoDataBeanAdapter = new b_2<>(null);
   static final paperparcel.a_2<List<SystemMessageInfoDataBean>> systemMessageInfoDataBeanListAdapter = new a_2<>(systemMessageInfoDataBeanAdapter);
   static final Parcelable.Creator<SystemMessageInfo> CREATOR = new Parcelable.Creator<SystemMessageInfo>() {
      @Override
      public SystemMessageInfo createFromParcel(Parcel parcel) {
         // The list is read first, then message and return code in writeToParcel order. Swapping
         // those two would exchange their values without any error.
         return new SystemMessageInfo(systemMessageInfoDataBeanListAdapter.a(parcel), d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public SystemMessageInfo[] newArray(int size) {
         return new SystemMessageInfo[size];
      }
   };

   private PaperParcelSystemMessageInfo() {
   }

   static void writeToParcel(SystemMessageInfo info, Parcel parcel, int flags) {
      systemMessageInfoDataBeanListAdapter.a(info.getData(), parcel, flags);
      d.a.a(info.getMessage(), parcel, flags);
      d.a.a(info.getReturnCode(), parcel, flags);
   }
}
