package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/** Manages access to fields in {@link WechatPayInfoDataBean}. */
final class PaperParcelWechatPayInfoDataBean {
  private PaperParcelWechatPayInfoDataBean() {}

  static final Parcelable.Creator<WechatPayInfoDataBean> CREATOR = new Parcelable.Creator<WechatPayInfoDataBean>() {
    @Override public WechatPayInfoDataBean createFromParcel(Parcel source) {
      String codeUrl00;
      // Six fields in fixed order: four strings, the int timeStamp, then userToken. This must
      // match writeToParcel line for line.
      codeUrl00 = d.a.a(source);
      String nonceStr01;
      nonceStr01 = d.a.a(source);
      String signType02;
      signType02 = d.a.a(source);
      String prepayId03;
      prepayId03 = d.a.a(source);
      int timeStamp04;
      // timeStamp is an int on both sides; widening it to long requires readLong and writeLong
      // together.
      timeStamp04 = source.readInt();
      String userToken05;
      userToken05 = d.a.a(source);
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
   * The write order here defines the format read back above.
   */
  static void writeToParcel(WechatPayInfoDataBean value, Parcel dest, int flags) {
    d.a.a(value.getCodeUrl(), dest, flags);
    d.a.a(value.getNonceStr(), dest, flags);
    d.a.a(value.getSignType(), dest, flags);
    d.a.a(value.getPrepayId(), dest, flags);
    dest.writeInt(value.getTimeStamp());
    d.a.a(value.getUserToken(), dest, flags);
  }
}
