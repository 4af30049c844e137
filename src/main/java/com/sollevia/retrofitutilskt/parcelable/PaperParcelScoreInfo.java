package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels ScoreInfo as data, error code, then error message, in that order.
 */
final class PaperParcelScoreInfo {
   static final a_2<ScoreInfoDataBean> scoreInfoDataBeanAdapter = new b_2<>(null);
   static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
      @Override
      public ScoreInfo createFromParcel(Parcel parcel) {
         // The argument order mirrors writeToParcel, so the int error code must be read second.
         return new ScoreInfo(scoreInfoDataBeanAdapter.a(parcel), parcel.readInt(), d.a.a(parcel));
      }

      @Override
      public ScoreInfo[] newArray(int size) {
         return new ScoreInfo[size];
      }
   };

   private PaperParcelScoreInfo() {
   }

   static void writeToParcel(ScoreInfo info, Parcel parcel, int flags) {
      scoreInfoDataBeanAdapter.a(info.getData(), parcel, flags);
      parcel.writeInt(info.getErrCode());
      d.a.a(info.getErrMessage(), parcel, flags);
   }
}
