/*
 * Converts a DeliverInnerOrderVOS to and from a Parcel as one int followed by six strings.
 * writeToParcel writes countType, innerTypeName, money, rewardMoney, rewardScore, scope and
 * weight, and CREATOR reads the same sequence.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeliverInnerOrderVOS {

  private PaperParcelDeliverInnerOrderVOS() {
  }

  static final Parcelable.Creator<DeliverInnerOrderVOS> CREATOR =
      new Parcelable.Creator<DeliverInnerOrderVOS>() {
        @Override public DeliverInnerOrderVOS createFromParcel(Parcel in) {
          int countType = in.readInt();
          String innerTypeName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          // The string fields sit back to back with nothing to tell them apart. Swapping two
          // reads, say money and rewardMoney, still succeeds but silently puts each value in the
          // wrong field.
          String money = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String rewardMoney = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String rewardScore = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String scope = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String weight = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          return new DeliverInnerOrderVOS(countType, innerTypeName, money, rewardMoney, rewardScore, scope, weight);
        }

        @Override public DeliverInnerOrderVOS[] newArray(int size) {
          return new DeliverInnerOrderVOS[size];
        }
      };

  /**
   * Money, reward and weight values are carried as strings rather than numbers, so they come back
   * exactly as the text that was stored.
   */
  static void writeToParcel(DeliverInnerOrderVOS value, Parcel dest, int flags) {
    dest.writeInt(value.getCountType());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInnerTypeName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMoney(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardMoney(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardScore(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScope(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeight(), dest, flags);
  }
}
