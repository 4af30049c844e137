/*
 * Sends a SystemMessageInfo through an Android Parcel as a list of SystemMessageInfoDataBean
 * followed by message and returnCode strings. A static ListAdapter over a per-element
 * ParcelableAdapter handles the list. CREATOR reads the three values back in the order
 * writeToParcel wrote them.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfo {
   static final paperparcel.TypeAdapter<SystemMessageInfoDataBean> systemMessageInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   /**
    * Built from the element adapter on the line above, which static initialization in textual
    * order has already set.
    */
   static final paperparcel.TypeAdapter<List<SystemMessageInfoDataBean>> systemMessageInfoDataBeanListAdapter = new ListAdapter<>(systemMessageInfoDataBeanAdapter);
   static final Parcelable.Creator<SystemMessageInfo> CREATOR = new Parcelable.Creator<SystemMessageInfo>() {
      @Override
      public SystemMessageInfo createFromParcel(Parcel parcel) {
         return new SystemMessageInfo(systemMessageInfoDataBeanListAdapter.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public SystemMessageInfo[] newArray(int size) {
         return new SystemMessageInfo[size];
      }
   };

   private PaperParcelSystemMessageInfo() {
   }

   static void writeToParcel(SystemMessageInfo info, Parcel parcel, int flags) {
      // The list is written first so that it lines up with the first read in createFromParcel.
      systemMessageInfoDataBeanListAdapter.writeToParcel(info.getData(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getMessage(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getReturnCode(), parcel, flags);
   }
}
