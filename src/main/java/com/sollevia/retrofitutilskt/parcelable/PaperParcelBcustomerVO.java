/*
 * Parcel support for BcustomerVO, a flat record of 28 values written in a fixed order: 15 strings
 * through STRING_ADAPTER and 13 ints through writeInt. createFromParcel reads them back in exactly
 * that order inside one constructor call, using Java's left-to-right evaluation of arguments. Each
 * read must use the same kind as the matching write, string or int; the sequence begins string,
 * int, int, string, int for address, area, belongId, cardNumber and city. Inserting, removing or
 * reordering a field on one side only shifts every later value into the wrong constructor
 * parameter or misreads the parcel's bytes.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelBcustomerVO {
  static final Parcelable.Creator<BcustomerVO> CREATOR =
      new Parcelable.Creator<BcustomerVO>() {
        @Override public BcustomerVO createFromParcel(Parcel source) {
          // Arguments follow the write order below one for one; the ninth and tenth ints here are
          // id and isDel.
          BcustomerVO target = new BcustomerVO(StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(),
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public BcustomerVO[] newArray(int size) {
          return new BcustomerVO[size];
        }
      };

  private PaperParcelBcustomerVO() {
  }

  /**
   * Strings and ints are interleaved, so the kind of each write must match the read at the same
   * position above.
   */
  static void writeToParcel(BcustomerVO value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddress(), dest, flags);
    dest.writeInt(value.getArea());
    dest.writeInt(value.getBelongId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCardNumber(), dest, flags);
    dest.writeInt(value.getCity());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreateTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFaceId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadPic(), dest, flags);
    dest.writeInt(value.getId());
    // isDel is written with writeInt as it stands, not as a boolean mapped to 1 or 0, so it comes
    // back as the same int.
    dest.writeInt(value.isDel());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLoginTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMobile(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNick(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOpenid(), dest, flags);
    dest.writeInt(value.getOrgId());
    dest.writeInt(value.getOrigin());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPayPwd(), dest, flags);
    dest.writeInt(value.getProvince());
    dest.writeInt(value.getScore());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerialNumber(), dest, flags);
    dest.writeInt(value.getSex());
    dest.writeInt(value.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTemporaryUnitName(), dest, flags);
    dest.writeInt(value.getTypeId());
    dest.writeInt(value.getUnitId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUpdateTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUsername(), dest, flags);
  }
}
