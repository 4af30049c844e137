/*
 * Parcels a ScoreInfo as one nested ScoreInfoDataBean followed by an int and a string, and
 * restores it from the same sequence.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfo {
   /**
    * A single shared adapter for the nested data value, used by both writeToParcel and
    * createFromParcel.
    */
   static final TypeAdapter<ScoreInfoDataBean> scoreInfoDataBeanAdapter = new ParcelableAdapter<>(null);
   static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
      @Override
      public ScoreInfo createFromParcel(Parcel parcel) {
         // Reads data first, then the int written from getErrCode, then the string from
         // getErrMessage, matching the write order.
         return new ScoreInfo(scoreInfoDataBeanAdapter.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
      }

      @Override
      public ScoreInfo[] newArray(int size) {
         return new ScoreInfo[size];
      }
   };

   private PaperParcelScoreInfo() {
   }

   static void writeToParcel(ScoreInfo info, Parcel parcel, int flags) {
      scoreInfoDataBeanAdapter.writeToParcel(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrCode());
      StaticAdapters.STRING_ADAPTER.writeToParcel(info.getErrMessage(), parcel, flags);
   }
}
