package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels SettlementInfoDataBean as eight values. Score and top limit are the fifth and sixth, and
 * both are ints.
 */
final class PaperParcelSettlementInfoDataBean {
   static final Parcelable.Creator<SettlementInfoDataBean> CREATOR = new Parcelable.Creator<SettlementInfoDataBean>() {
      @Override
      public SettlementInfoDataBean createFromParcel(Parcel parcel) {
         // The two readInt calls sit at positions five and six to match writeInt of score, then
         // top limit.
         return new SettlementInfoDataBean(d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), parcel.readInt(), parcel.readInt(), d.a.a(parcel), d.a.a(parcel));
      }

      @Override
      public SettlementInfoDataBean[] newArray(int size) {
         return new SettlementInfoDataBean[size];
      }
   };

   private PaperParcelSettlementInfoDataBean() {
   }

   static void writeToParcel(SettlementInfoDataBean bean, Parcel parcel, int flags) {
      d.a.a(bean.getCustomerMobile(), parcel, flags);
      d.a.a(bean.getGarbageType(), parcel, flags);
      d.a.a(bean.getIntegralRule(), parcel, flags);
      d.a.a(bean.getOperationTime(), parcel, flags);
      parcel.writeInt(bean.getScore());
      parcel.writeInt(bean.getTopLimit());
      d.a.a(bean.getUserName(), parcel, flags);
      d.a.a(bean.getWeight(), parcel, flags);
   }
}
