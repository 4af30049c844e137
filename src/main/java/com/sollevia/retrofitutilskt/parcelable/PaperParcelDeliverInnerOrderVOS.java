package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelDeliverInnerOrderVOS {

  private PaperParcelDeliverInnerOrderVOS() {
  }

  /**
   * Layout is countType as an int, then six strings: innerTypeName, money, rewardMoney,
   * rewardScore, scope, weight. Because the strings share one type, a swap on one side compiles
   * yet silently exchanges their values.
   */
  static final Parcelable.Creator<DeliverInnerOrderVOS> CREATOR =
      new Parcelable.Creator<DeliverInnerOrderVOS>() {
        @Override public DeliverInnerOrderVOS createFromParcel(Parcel in) {
          int countType = in.readInt();
          String innerTypeName = d.a.a(in);
          String money = d.a.a(in);
          String rewardMoney = d.a.a(in);
          String rewardScore = d.a.a(in);
          String scope = d.a.a(in);
          String weight = d.a.a(in);
          return new DeliverInnerOrderVOS(countType, innerTypeName, money, rewardMoney, rewardScore, scope, weight);
        }

        @Override public DeliverInnerOrderVOS[] newArray(int size) {
          return new DeliverInnerOrderVOS[size];
        }
      };

  static void writeToParcel(DeliverInnerOrderVOS value, Parcel dest, int flags) {
    dest.writeInt(value.getCountType());
    d.a.a(value.getInnerTypeName(), dest, flags);
    d.a.a(value.getMoney(), dest, flags);
    d.a.a(value.getRewardMoney(), dest, flags);
    d.a.a(value.getRewardScore(), dest, flags);
    d.a.a(value.getScope(), dest, flags);
    d.a.a(value.getWeight(), dest, flags);
  }
}
