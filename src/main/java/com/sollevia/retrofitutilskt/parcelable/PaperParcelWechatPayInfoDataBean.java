/*
 * Maps WechatPayInfoDataBean to a Parcel as five strings and one int timestamp, in the order code
 * URL, nonce, sign type, prepay id, timestamp, user token, and reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/** Manages access to fields in {@link WechatPayInfoDataBean}. */
final class PaperParcelWechatPayInfoDataBean {
  private PaperParcelWechatPayInfoDataBean() {}

  static final Parcelable.Creator<WechatPayInfoDataBean> CREATOR = new Parcelable.Creator<WechatPayInfoDataBean>() {
    @Override public WechatPayInfoDataBean createFromParcel(Parcel source) {
      String codeUrl00;
      // Four string reads in a row mean that a reordering mistake here is not caught by the types;
      // it only shows up as swapped values.
      codeUrl00 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String nonceStr01;
      nonceStr01 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String signType02;
      signType02 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String prepayId03;
      prepayId03 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int timeStamp04;
      // The timestamp is held as an int, paired with writeInt in writeToParcel, and sits between
      // prepay id and user token on both sides.
      timeStamp04 = source.readInt();
      String userToken05;
      userToken05 = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new WechatPayInfoDataBean(
          codeUrl00,
          nonceStr01,
          signType02,
          prepayId03,
          timeStamp04,
          userToken05
        );
    }

    @Override public WechatPayInfoDataBean[] newArray(int size) {
      return new WechatPayInfoDataBean[size];
    }
  };

  /**
   * Must stay in step with createFromParcel above, one write per read in the same order.
   */
  static void writeToParcel(WechatPayInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCodeUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNonceStr(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSignType(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrepayId(), dest, flags);
    dest.writeInt(value.getTimeStamp());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserToken(), dest, flags);
  }
}
