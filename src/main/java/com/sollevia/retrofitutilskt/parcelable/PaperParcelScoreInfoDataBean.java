package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels ScoreInfoDataBean as count money, count scope, the DeliverInnerOrderVOS list, then
 * device money state as an int.
 */
final class PaperParcelScoreInfoDataBean {
   static final paperparcel.a_2<DeliverInnerOrderVOS> deliverInnerOrderVOSAdapter = new b_2<>(null);
   static final paperparcel.a_2<List<DeliverInnerOrderVOS>> deliverInnerOrderVOSListAdapter = new a_2<>(deliverInnerOrderVOSAdapter);
   static final Parcelable.Creator<ScoreInfoDataBean> CREATOR = new Parcelable.Creator<ScoreInfoDataBean>() {
      @Override
      public ScoreInfoDataBean createFromParcel(Parcel parcel) {
         // The list is read third and the int last, to match writeToParcel. Reading the int
         // earlier would misalign every later value.
         return new ScoreInfoDataBean(d.a.a(parcel), d.a.a(parcel), deliverInnerOrderVOSListAdapter.a(parcel), parcel.readInt());
      }

      @Override
      public ScoreInfoDataBean[] newArray(int size) {
         return new ScoreInfoDataBean[size];
      }
   };

   private PaperParcelScoreInfoDataBean() {
   }

   static void writeToParcel(ScoreInfoDataBean bean, Parcel parcel, int flags) {
      d.a.a(bean.getCountMoney(), parcel, flags);
      d.a.a(bean.getCountScope(), parcel, flags);
      deliverInnerOrderVOSListAdapter.a(bean.getDeliverInnerOrderVOS(), parcel, flags);
      parcel.writeInt(bean.getDeviceMoneyState());
   }
}
