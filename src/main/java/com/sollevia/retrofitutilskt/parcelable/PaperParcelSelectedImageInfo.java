package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels SelectedImageInfo as four values: original path, compressed path, new file name, then
 * image URL.
 */
final class PaperParcelSelectedImageInfo {
   static final Parcelable.Creator<SelectedImageInfo> CREATOR = new Parcelable.Creator<SelectedImageInfo>() {
      @Override
      public SelectedImageInfo createFromParcel(Parcel parcel) {
         // Reads are positional, so the four arguments must keep writeToParcel order.
         return new SelectedImageInfo(d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public SelectedImageInfo[] newArray(int size) {
         return new SelectedImageInfo[size];
      }
   };

   private PaperParcelSelectedImageInfo() {
   }

   static void writeToParcel(SelectedImageInfo info, Parcel parcel, int flags) {
      d.a.a(info.getOriginalFilePath(), parcel, flags);
      d.a.a(info.getCompressedfilePath(), parcel, flags);
      d.a.a(info.getNewFileName(), parcel, flags);
      d.a.a(info.getImageUrl(), parcel, flags);
   }
}
