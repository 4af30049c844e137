/*
 * Moves a ScoreInfoDataBean through an Android Parcel as two strings, a list of
 * DeliverInnerOrderVOS and an int. writeToParcel sets the order and CREATOR reads it back by
 * position. The list is handled by a static ListAdapter that applies a ParcelableAdapter to each
 * element.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfoDataBean {
   static final paperparcel.TypeAdapter<DeliverInnerOrderVOS> deliverInnerOrderVOSAdapter = new ParcelableAdapter<>(null);
   /**
    * Wraps the element adapter declared just above, which static initialization has already set.
    */
   static final paperparcel.TypeAdapter<List<DeliverInnerOrderVOS>> deliverInnerOrderVOSListAdapter = new ListAdapter<>(deliverInnerOrderVOSAdapter);
   static final Parcelable.Creator<ScoreInfoDataBean> CREATOR = new Parcelable.Creator<ScoreInfoDataBean>() {
      @Override
      public ScoreInfoDataBean createFromParcel(Parcel parcel) {
         // The list is the third read, between the two strings and the final int, because
         // getDeliverInnerOrderVOS is written third.
         return new ScoreInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), deliverInnerOrderVOSListAdapter.readFromParcel(parcel), parcel.readInt());
      }

      @Override
      public ScoreInfoDataBean[] newArray(int size) {
         return new ScoreInfoDataBean[size];
      }
   };

   private PaperParcelScoreInfoDataBean() {
   }

   static void writeToParcel(ScoreInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getCountMoney(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getCountScope(), parcel, flags);
      deliverInnerOrderVOSListAdapter.writeToParcel(bean.getDeliverInnerOrderVOS(), parcel, flags);
      parcel.writeInt(bean.getDeviceMoneyState());
   }
}
