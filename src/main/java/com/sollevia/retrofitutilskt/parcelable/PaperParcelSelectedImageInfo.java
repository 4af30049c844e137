/*
 * Writes a SelectedImageInfo's four string values into an Android Parcel and reads them back into
 * its constructor in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSelectedImageInfo {
   static final Parcelable.Creator<SelectedImageInfo> CREATOR = new Parcelable.Creator<SelectedImageInfo>() {
      @Override
      public SelectedImageInfo createFromParcel(Parcel parcel) {
         // All four reads use the same adapter, so a mismatch with writeToParcel's order raises no
         // error. It just hands the wrong value to an argument, for example
         // getCompressedfilePath's value to the first constructor argument.
         return new SelectedImageInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public SelectedImageInfo[] newArray(int size) {
         // Returns an array of the requested size with every slot null.
         return new SelectedImageInfo[size];
      }
   };

   private PaperParcelSelectedImageInfo() {
   }

   static void writeToParcel(SelectedImageInfo info, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getOriginalFilePath(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getCompressedfilePath(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getNewFileName(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getImageUrl(), parcel, flags);
   }
}
